/*
 * Animates a shaker that bobs up and down for a fixed distance and then hides itself. showShaker
 * starts it; each update advances the bob by deltaTime and then calls the updateDrawable hook, and
 * draw calls the drawAnimation hook, both empty here for subclasses to fill. Subclasses read
 * xPosition, yPosition and yAdjustment to place their drawing.
 */
package com.lanvotro.cocktailbar.game.glasses.shaker;

import android.graphics.Canvas;
import android.util.Log;

public abstract class AbstractShaker
{
    private final static float MAX_Y_ADJUSTMENT = 10;
    private final static float PIXELS_PER_SECOND = 100.0f;
    /**
     * Total pixels travelled before the shake ends; at 100 pixels per second that is 3.5 seconds.
     */
    private final static float MAX_ADJUSTMENT = 350f;

    private boolean showShaker;
    protected float yPosition;
    protected final float xPosition;
    protected float yAdjustment;
    private boolean moveUp;
    private float totalAdjustment;

    public AbstractShaker(float xPosition)
    {
        this.yPosition = 275;
        this.xPosition = xPosition;
        yAdjustment = 0;
        moveUp = true;
    }



    public void draw(Canvas canvas)
    {
        drawAnimation(canvas);
    }



    public void update(float deltaTime)
    {
        updateMovement(deltaTime);
        updateDrawable();
    }

    public void showShaker()
    {
        Log.v("AbstractShaker", "Starting Shake");
        showShaker = true;
    }

    public void setYPosition(float yPosition)
    {
        this.yPosition = yPosition;
    }

    public boolean isShowShaker()
    {
        return showShaker;
    }

    private void updateMovement(float deltaTime)
    {
        float pixelsPerFrame = deltaTime * PIXELS_PER_SECOND;
        totalAdjustment += pixelsPerFrame;

        if (totalAdjustment >= MAX_ADJUSTMENT)
        {
            reset();
            return;
        }

        // Negative yAdjustment lifts the shaker on screen. The direction flips only once past ±10,
        // so a step can overshoot, and the frame that flips does not move; at 1.6 pixels per frame
        // (deltaTime 0.016) the shaker swings between about -11.2 and 11.2.
        if (moveUp)
        {
            if (yAdjustment <= -MAX_Y_ADJUSTMENT)
            {
                moveUp = false;
            }
            else
            {
                yAdjustment -= pixelsPerFrame;
            }
        }
        else
        {
            if (yAdjustment >= MAX_Y_ADJUSTMENT)
            {
                moveUp = true;
            }
            else
            {
                yAdjustment += pixelsPerFrame;
            }
        }
    }

    /**
     * Restores the starting state so the next showShaker begins from rest with the full 350 pixels
     * of travel.
     */
    private void reset()
    {
        Log.v("AbstractShaker", "Stopping Shake");
        showShaker = false;
        yAdjustment = 0;
        moveUp = true;
        totalAdjustment = 0;
    }

    protected void drawAnimation(Canvas canvas){}

    public void updateDrawable()
    {

    }
}
