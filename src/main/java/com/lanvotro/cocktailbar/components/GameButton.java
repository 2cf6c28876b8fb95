/*
 * Draws a rounded, outlined button with centred bold text and reports whether a gesture point
 * falls inside its box, which is fixed at construction. The draw method passes the stored text and
 * yellow fill to drawButton, which subclasses can call with other text and colours, as
 * ToggleGameButton does.
 */
package com.lanvotro.cocktailbar.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.framework.GestureMotionEvent;

/**
 * A filled, outlined box with its text centred; pressed when a gesture lands inside it.
 */
public class GameButton {
    private static final int FILL_COLOUR = Color.rgb(245, 228, 156);

    private final RectF boundingBox;
    private final String text;
    private final Paint fillPaint;
    private final Paint outlinePaint;
    private final Paint textPaint;

    public GameButton(float x, float y, float width, float height, String text) {
        // The box runs from the given corner by width and height, so x 100, y 50, width 200 and
        // height 40 give right 300 and bottom 90.
        this.boundingBox = new RectF(x, y, x + width, y + height);
        this.text = text;
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2.5f);
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setTextSize(20);
        textPaint.setColor(Color.BLACK);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    public void draw(Canvas canvas) {
        drawButton(canvas, text, FILL_COLOUR);
    }

    /**
     * Any gesture kind counts, and RectF.contains includes the left and top edges but not the
     * right and bottom ones.
     */
    public boolean buttonPressed(GestureMotionEvent gestureMotionEvent) {
        return boundingBox.contains(gestureMotionEvent.getX(), gestureMotionEvent.getY());
    }

    protected void drawButton(Canvas canvas, String buttonText, int fillColour) {
        // The fill paint is shared, so its colour is set on every call before filling.
        fillPaint.setColor(fillColour);
        canvas.drawRoundRect(boundingBox, 10, 10, fillPaint);
        canvas.drawRoundRect(boundingBox, 10, 10, outlinePaint);
        // The baseline sits half the text's height below the centre line.
        float baseline = boundingBox.centerY() - (textPaint.ascent() + textPaint.descent()) / 2;
        // If ascent were -15 and descent 4, the baseline would sit 5.5 below the centre.
        canvas.drawText(buttonText, boundingBox.centerX(), baseline, textPaint);
    }
}
