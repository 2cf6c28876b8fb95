/*
 * Draws the shaker as two four-sided shapes: a lid 20 pixels tall above yPosition and a body 85
 * pixels tall below it, each 50 pixels across at the join and narrowing by 10 on each side, all
 * offset by yAdjustment. updateDrawable rebuilds both paths from the current bob and drawAnimation
 * paints them, so updateDrawable must run at least once before drawing because the paths start out
 * null. Body and lid colours come from the BarStyle's primary and secondary colours, with a black
 * outline shared by both.
 */
package com.lanvotro.cocktailbar.game.glasses.shaker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.lanvotro.cocktailbar.game.options.BarStyle;

public class DrawnShaker extends AbstractShaker
{
    private Paint shakerBodyFillPaint;
    private Paint shakerOutlinePaint;
    private Paint shakerTopFillPaint;
    private Path shakerBodyShape;
    private Path shakerTopShape;

    public DrawnShaker(float xPosition, BarStyle shakerStyle)
    {
        super(xPosition);

        createShakerBodyFillPaint(shakerStyle.getPrimaryColour());
        createShakerTopFillPaint(shakerStyle.getSecondaryColour());
        createShakerOutlinePaint();
    }

    @Override
    protected void drawAnimation(Canvas canvas)
    {
        // Each shape is filled and then stroked so the outline lies over the fill.
        canvas.drawPath(shakerBodyShape, shakerBodyFillPaint);
        canvas.drawPath(shakerBodyShape, shakerOutlinePaint);

        canvas.drawPath(shakerTopShape, shakerTopFillPaint);
        canvas.drawPath(shakerTopShape, shakerOutlinePaint);
    }

    @Override
    public void updateDrawable()
    {
        // New paths are built on every call, so the shapes always follow the latest yAdjustment.
        shakerTopShape = new Path();
        shakerTopShape.moveTo(xPosition, yPosition + yAdjustment);
        shakerTopShape.lineTo(xPosition + 10, yPosition - 20 + yAdjustment);
        shakerTopShape.lineTo(xPosition + 40, yPosition - 20 + yAdjustment);
        shakerTopShape.lineTo(xPosition + 50, yPosition + yAdjustment);
        shakerTopShape.close();

        shakerBodyShape = new Path();
        shakerBodyShape.moveTo(xPosition, yPosition + yAdjustment);
        shakerBodyShape.lineTo(xPosition + 50, yPosition + yAdjustment);
        shakerBodyShape.lineTo(xPosition + 40, yPosition + 85 + yAdjustment);
        shakerBodyShape.lineTo(xPosition + 10, yPosition + 85 + yAdjustment);
        shakerBodyShape.close();
    }

    private void createShakerBodyFillPaint(int colour)
    {
        shakerBodyFillPaint = new Paint();
        shakerBodyFillPaint.setStyle(Paint.Style.FILL);
        shakerBodyFillPaint.setColor(colour);
    }

    private void createShakerTopFillPaint(int colour)
    {
        shakerTopFillPaint = new Paint();
        shakerTopFillPaint.setStyle(Paint.Style.FILL);
        shakerTopFillPaint.setColor(colour);
    }

    private void createShakerOutlinePaint()
    {
        shakerOutlinePaint = new Paint();
        // Round joins keep the corners of the tapered shapes from showing sharp miter points under
        // the 2.5 pixel stroke.
        shakerOutlinePaint.setStrokeWidth(2.5f);
        shakerOutlinePaint.setStrokeJoin(Paint.Join.ROUND);
        shakerOutlinePaint.setStyle(Paint.Style.STROKE);
        shakerOutlinePaint.setColor(Color.BLACK);
        shakerOutlinePaint.setAntiAlias(true);
    }
}
