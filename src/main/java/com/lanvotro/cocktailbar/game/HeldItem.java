package com.lanvotro.cocktailbar.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.framework.UpdatableGameItem;

/**
 * What the player holds after pressing an action or garnish icon: its icon follows the finger
 * until it is dropped on a glass.
 */
public abstract class HeldItem implements UpdatableGameItem {

    /**
     * The icon is drawn and hit-tested as a 50 by 50 square.
     */
    private static final float SIZE = 50f;
    private static final float ICON_ROW_Y = 425f;

    private final float iconXPosition;
    private final Bitmap iconImage;
    private final Paint imagePaint;
    private final RectF boundingBox;

    private float currentXPosition;
    private float currentYPosition;

    protected HeldItem(Resources resources, int iconImageResourceId, float iconXPosition) {
        this.iconXPosition = iconXPosition;
        // The icon is scaled once; it is drawn with its top-left corner at the current position.
        iconImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, iconImageResourceId), (int) SIZE, (int) SIZE, true);
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        boundingBox = new RectF();
        // Starts over its own icon in the row.
        update(iconXPosition, ICON_ROW_Y);
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(iconImage, currentXPosition, currentYPosition, imagePaint);
    }

    /**
     * A dropped item goes back over its icon, ready for the next time it is picked up.
     */
    @Override
    public void setSelected(boolean selected) {
        if (!selected) {
            update(iconXPosition, ICON_ROW_Y);
        }
    }

    /**
     * The box is set afresh on every move, because applying the item to a glass shrinks it with
     * RectF.intersect.
     */
    @Override
    public void update(float x, float y) {
        currentXPosition = x;
        currentYPosition = y;
        boundingBox.set(x, y, x + SIZE, y + SIZE);
    }

    @Override
    public boolean isPressed(float x, float y) {
        // An icon at x 184 is hit from 184 up to, but not including, 234.
        return boundingBox.contains(x, y);
    }

    public RectF getBoundingBox() {
        // Returns the live box, so a caller's changes to it last until the next update or
        // setSelected(false).
        return boundingBox;
    }
}
