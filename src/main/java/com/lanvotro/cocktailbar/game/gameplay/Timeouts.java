package com.lanvotro.cocktailbar.game.gameplay;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanvotro.cocktailbar.R;

/**
 * Draws a row of timeout icons in the gap between the top shelves and the customers: a full icon
 * for each timeout left and a spent one for each used.
 */
public class Timeouts {

    /**
     * Both images are scaled square to this, whatever the drawable's own size.
     */
    private static final int ICON_SIZE = 20;
    private static final float X_POSITION = 610f;
    /**
     * The icons' top edge; they span y 167 to 187.
     */
    private static final float Y_POSITION = 167f;
    // Icons are 20 wide with a 5-pixel gap, so five of them span x 610 to 730.
    private static final float ICON_SPACING = 25f;

    private final GameScore gameScore;
    private final Bitmap timeoutImage;
    private final Bitmap timeoutLostImage;
    private final Paint iconPaint;

    public Timeouts(Resources resources, GameScore gameScore) {
        this.gameScore = gameScore;
        this.timeoutImage = loadImage(resources, R.drawable.timeout);
        this.timeoutLostImage = loadImage(resources, R.drawable.timeout_lost);
        this.iconPaint = new Paint();
        this.iconPaint.setAntiAlias(true);
    }

    /**
     * Timeouts left are drawn first, then the used ones, out of the number a game starts with.
     */
    public void draw(Canvas canvas) {
        // The row always has STARTING_TIMEOUTS icons, whatever the count left; with 3 left, icons
        // 0 to 2 are full and 3 to 4 spent.
        for (int i = 0; i < GameScore.STARTING_TIMEOUTS; i++) {
            Bitmap icon = i < gameScore.getTimeOutsRemaining() ? timeoutImage : timeoutLostImage;
            canvas.drawBitmap(icon, X_POSITION + i * ICON_SPACING, Y_POSITION, iconPaint);
        }
    }

    private Bitmap loadImage(Resources resources, int drawableId) {
        // Decoded and scaled once here, so draw never rescales.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, drawableId), ICON_SIZE, ICON_SIZE, true);
    }
}
