/*
 * Renders the stirrer as a coloured vertical shaft with a filled oval at each end, all outlined in
 * black. The shaft uses the bar style's primary colour and the ends its secondary colour. The
 * shapes are rebuilt on every update from the inherited centre, top and sway offset, and they
 * exist only after updateDrawable has run, so update must come before draw.
 */
package com.lanvotro.cocktailbar.game.glasses.stirrer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.game.options.BarStyle;

public class DrawnStirrer extends AbstractStirrer {

	private static final float SMALL_X_ADJUSTMENT = 4F;
	private static final float BIG_X_ADJUSTMENT = 8F;
	private static final float BIG_Y_ADJUSTMENT = 12F;
	
	private Paint outlinePaint;
	private Paint stirrerTopPaint;
	private Paint stirrerShaftPaint;
	private Path stirrerShaftPath;
	private RectF stirrerTopCircle;
	private RectF stirrerBaseCircle;

	public DrawnStirrer(float xPos, BarStyle barStyle) {
		super(xPos);
		
		createStirrerOutlinePaint();
		createStirrerShaftPaint(barStyle.getPrimaryColour());
		createStirrerTopPaint(barStyle.getSecondaryColour());
	}
	
	@Override
	public void drawAnimation(Canvas canvas) {
		// Each fill is drawn before its outline, so the thinner black stroke stays visible over
		// the 3-pixel coloured shaft and over the filled ends.
		canvas.drawPath(stirrerShaftPath, stirrerShaftPaint);
		// Draw shaft outline
		canvas.drawPath(stirrerShaftPath, outlinePaint);
		// Draw top
		canvas.drawOval(stirrerTopCircle, stirrerTopPaint);
		// Draw bottom
		canvas.drawOval(stirrerBaseCircle, stirrerTopPaint);
		// Draw outline on top
		canvas.drawOval(stirrerTopCircle, outlinePaint);
		// Draw outline on bottom
		canvas.drawOval(stirrerBaseCircle, outlinePaint);	
	}
	
	@Override
	public void updateDrawable() {
		stirrerShaftPath = new Path();
		stirrerShaftPath.moveTo(centreXPosition + xAdjustment, topYPosition);
		stirrerShaftPath.lineTo(centreXPosition + xAdjustment, topYPosition + STIRRER_HEIGHT);
		stirrerShaftPath.close();
		// With centre 150, offset -5 and top 223, the shaft runs at x 145 from y 223 to 343. The
		// top oval spans 137–153 by 211–223, just above the shaft. The base oval spans 141–149 by
		// 343–351, just below it, with its height reusing BIG_X_ADJUSTMENT of 8.
		stirrerTopCircle = new RectF(centreXPosition + xAdjustment - BIG_X_ADJUSTMENT, topYPosition - BIG_Y_ADJUSTMENT, centreXPosition + xAdjustment + BIG_X_ADJUSTMENT, topYPosition);
		stirrerBaseCircle = new RectF(centreXPosition + xAdjustment - SMALL_X_ADJUSTMENT, topYPosition + STIRRER_HEIGHT, centreXPosition + xAdjustment + SMALL_X_ADJUSTMENT, topYPosition + STIRRER_HEIGHT + BIG_X_ADJUSTMENT);
	}
	
	private void createStirrerOutlinePaint() {
		outlinePaint = new Paint();
		outlinePaint.setStrokeWidth(1.5f);
		outlinePaint.setStrokeJoin(Paint.Join.ROUND);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.BLACK);
		outlinePaint.setAntiAlias(true);
	}
	
	private void createStirrerShaftPaint(int primaryColour) {
		stirrerShaftPaint = new Paint();
		stirrerShaftPaint.setStyle(Paint.Style.STROKE);
		stirrerShaftPaint.setStrokeWidth(3f);
		stirrerShaftPaint.setColor(primaryColour);
		stirrerShaftPaint.setAntiAlias(true);
	}
	
	private void createStirrerTopPaint(int secondaryColour) {
		stirrerTopPaint = new Paint();
		stirrerTopPaint.setStyle(Paint.Style.FILL);
		stirrerTopPaint.setColor(secondaryColour);
	}
}
