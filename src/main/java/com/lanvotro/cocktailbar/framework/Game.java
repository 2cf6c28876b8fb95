package com.lanvotro.cocktailbar.framework;

import android.graphics.Canvas;
import android.os.Bundle;

/**
 * A game driven by GameSurfaceRenderer: touches are queued already scaled to the game's
 * resolution, then each frame is updated and drawn.
 */
public interface Game {
    /**
     * The coordinates are already multiplied by the renderer's ratios.
     */
    void queueScaledGestureMotionEvent(GestureMotionEvent gestureEvent);

    void draw(Canvas canvas);

    /**
     * deltaTime is in seconds since the previous frame; update runs before draw.
     */
    void update(float deltaTime);

    void saveInstanceState(Bundle outState);
}
