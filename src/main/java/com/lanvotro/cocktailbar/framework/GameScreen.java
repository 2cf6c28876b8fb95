package com.lanvotro.cocktailbar.framework;

import android.graphics.Canvas;

import java.util.List;

/**
 * One screen of the game; it asks to leave by changing its config's game state.
 */
public interface GameScreen {
    void draw(Canvas canvas);

    /**
     * deltaTime is in seconds; the gestures are in game coordinates.
     */
    void update(float deltaTime, List<GestureMotionEvent> gestureMotionEvents);

    GameScreenConfig getGameScreenConfig();
}
