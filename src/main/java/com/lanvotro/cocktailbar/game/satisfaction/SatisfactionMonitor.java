/*
 * Draws the satisfaction meter: a small icon, then a horizontal bar whose length and colour come
 * from the shared GameScore's satisfaction percent, read fresh on every draw call. The constructor
 * loads the icon and sets up three Paint objects once, and draw reuses them each frame at fixed
 * screen positions.
 */
package com.lanvotro.cocktailbar.game.satisfaction;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;

public class SatisfactionMonitor
{
    private static final int ICON_WIDTH = 30;
    private static final int ICON_HEIGHT = 28;

    /**
     * Loaded once and scaled to 30 by 28 px, so at x=410 it ends at x=440, just left of the bar
     * that starts at x=445.
     */
    private final Bitmap iconImage;
    private final GameScore gameScore;

    private Paint iconPaint;
    private Paint fillPaint;
    private Paint outlinePaint;

    public SatisfactionMonitor(Resources resources, GameScore gameScore)
    {
        this.iconImage = loadImage(resources, R.drawable.satisfaction_image);
        this.gameScore = gameScore;

        createIconPaint();
        createFillPaint();
        createOutlinePaint();
    }

    /**
     * Note this has hard coded co-ordinates
     *
     * @param canvas the canvas to draw to
     */
    public void draw(Canvas canvas)
    {
        canvas.drawBitmap(iconImage, 410, 567, iconPaint);

        // The shared fillPaint is recoloured on every draw, so the bar shows the current band: 75
        // and up green, 50–74 yellow, 25–49 orange, 0–24 red.
        if (gameScore.getSatisfactionPercent() >= 75)
        {
            fillPaint.setColor(Color.GREEN);
        }
        if (gameScore.getSatisfactionPercent() >= 50 && gameScore.getSatisfactionPercent() < 75)
        {
            fillPaint.setColor(Color.YELLOW);
        }
        if (gameScore.getSatisfactionPercent() >= 25 && gameScore.getSatisfactionPercent() < 50)
        {
            fillPaint.setColor(Color.rgb(255, 201, 14));
        }
        if (gameScore.getSatisfactionPercent() >= 0 && gameScore.getSatisfactionPercent() < 25)
        {
            fillPaint.setColor(Color.RED);
        }
        // Dividing by 100f keeps the fraction, so a percent of 60 gives 0.6 × 150 = 90 px and the
        // fill ends at x=535.
        canvas.drawRect(445, 571, 445 + (gameScore.getSatisfactionPercent() / 100f) * 150, 594, fillPaint);
        // The outline is drawn after the fill so its border stays visible over the full 150 px
        // width at any fill level.
        canvas.drawRect(445, 571, 445 + 150, 594, outlinePaint);
        // The tick sits 30 px into the bar, which is the point a 20 percent fill reaches (30 /
        // 150).
        canvas.drawLine(475, 571, 475, 595, outlinePaint);
    }

    private Bitmap loadImage(Resources resources, int drawableId)
    {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, drawableId), ICON_WIDTH, ICON_HEIGHT, true);
    }

    private void createIconPaint()
    {
        this.iconPaint = new Paint();
        this.iconPaint.setAntiAlias(true);
    }

    private void createOutlinePaint()
    {
        this.outlinePaint = new Paint();
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setColor(Color.BLACK);
    }

    private void createFillPaint()
    {
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        // Green is only the starting colour; draw overwrites it before the first bar is drawn.
        fillPaint.setColor(Color.GREEN);
    }
}
