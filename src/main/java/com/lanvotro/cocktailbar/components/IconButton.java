/*
 * Shows a drawable over a filled rectangle and hit-tests gestures against that rectangle, with the
 * image scaled once at construction to the button's size. The rectangle alone holds the position,
 * and draw places the image at its top-left corner, so setXPosition moves the whole button.
 */
package com.lanvotro.cocktailbar.components;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.framework.GestureMotionEvent;

/**
 * A drawable scaled to the button's size over its background colour; pressed by any gesture that
 * lands inside it.
 */
public class IconButton {
    private final Bitmap iconImage;
    private final RectF boundingBox;
    private final Paint backgroundPaint;
    private final Paint imagePaint;

    public IconButton(Resources resources, int drawableId, float x, float y, float width, float height, int backgroundColour) {
        // Width and height are cast to int, so a width of 50.7 gives a 50-pixel image.
        iconImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, drawableId), (int) width, (int) height, true);
        boundingBox = new RectF(x, y, x + width, y + height);
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColour);
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
    }

    public void draw(Canvas canvas) {
        canvas.drawRect(boundingBox, backgroundPaint);
        canvas.drawBitmap(iconImage, boundingBox.left, boundingBox.top, imagePaint);
    }

    public boolean buttonPressed(GestureMotionEvent gestureMotionEvent) {
        return boundingBox.contains(gestureMotionEvent.getX(), gestureMotionEvent.getY());
    }

    public void setXPosition(float x) {
        // offsetTo keeps width, height and y, and shifts the left edge and the right edge with it.
        boundingBox.offsetTo(x, boundingBox.top);
    }
}
