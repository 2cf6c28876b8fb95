/*
 * Draws a 150 by 40 preview swatch of a bar style at a fixed position, with a black outline.
 * setGameStyle rebuilds the fill paints whenever the style changes, and draw picks a split or
 * single rectangle from the style's runtime type.
 */
package com.lanvotro.cocktailbar.game.options;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class GameStyleViewer
{
	private BarStyle barStyle;
	private Paint primaryStylePaint;
	private Paint secondaryStylePaint;
	private Paint outlinePaint;
	private final float xPosition;
	private final float yPosition;
	/**
	 * Passed to buildPaintFromStyle so texture styles can decode their drawable.
	 */
	private final Resources resources;

	public GameStyleViewer(Resources resources, float xPosition, float yPosition, BarStyle barStyle)
	{
		this.resources = resources;
		this.xPosition = xPosition;
		this.yPosition = yPosition;
		createOutlinePaint();
		// The outline paint must exist before the first draw. setGameStyle also needs barStyle
		// assigned before the fill paints are created, which it does first.
		setGameStyle(barStyle);
	}

	public void draw(Canvas canvas)
	{
		if (barStyle instanceof TwoToneBarStyle)
		{
			// A two-tone swatch splits at 76.5. Left spans 0 to 76.5 and right spans 76.5 to 150,
			// so the halves are 76.5 and 73.5 wide.
			canvas.drawRect(xPosition, yPosition, xPosition + 76.5f, yPosition + 40f, primaryStylePaint);
			canvas.drawRect(xPosition + 76.5f, yPosition, xPosition + 150f, yPosition + 40f, secondaryStylePaint);
			// Outlines are drawn after both fills so the border sits on top of the colour.
			canvas.drawRect(xPosition, yPosition, xPosition + 76.5f, yPosition + 40f, outlinePaint);
			canvas.drawRect(xPosition + 76.5f, yPosition, xPosition + 150f, yPosition + 40f, outlinePaint);
		}
		else
		{
			canvas.drawRect(xPosition, yPosition, xPosition + 150f, yPosition + 40f, primaryStylePaint);
			canvas.drawRect(xPosition, yPosition, xPosition + 150f, yPosition + 40f, outlinePaint);
		}
	}

	/**
	 * Creates new Paint objects on every call, so switching styles never leaves an old shader or
	 * colour behind. Must be non-null, since non-two-tone styles are dereferenced.
	 */
	public void setGameStyle(BarStyle barStyle)
	{
		this.barStyle = barStyle;
		if(barStyle instanceof TwoToneBarStyle)
		{
			createPrimaryStylePaint();
			createSecondaryStylePaint();
		}
		else
		{
			// For other styles, the base paint takes getPrimaryColour, which these styles return
			// as 0. buildPaintFromStyle then sets the colour or shader for the style.
			createPrimaryStylePaint();
			barStyle.buildPaintFromStyle(primaryStylePaint, resources);
		}
	}

	private void createOutlinePaint()
	{
		outlinePaint = new Paint();
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeJoin(Paint.Join.MITER);
		// A stroke of 2 is centred on each rectangle edge, so it reaches 1 pixel outside the
		// swatch.
		outlinePaint.setStrokeWidth(2f);
		outlinePaint.setColor(Color.BLACK);
		outlinePaint.setAntiAlias(true);
	}

	private void createPrimaryStylePaint()
	{
		primaryStylePaint = new Paint();
		primaryStylePaint.setStyle(Paint.Style.FILL);
		primaryStylePaint.setColor(barStyle.getPrimaryColour());
	}

	private void createSecondaryStylePaint()
	{
		secondaryStylePaint = new Paint();
		secondaryStylePaint.setStyle(Paint.Style.FILL);
		secondaryStylePaint.setColor(barStyle.getSecondaryColour());
	}
}
