package com.lanvotro.cocktailbar.framework;

/**
 * A touch gesture in game coordinates. A drag (MOVE) keeps the point where it began as its origin;
 * other gestures begin where they are.
 */
public class GestureMotionEvent {

    public enum GameGesture {
        SINGLE_TAP_CONFIRMED,
        MOVE,
        DOUBLE_TAP
    }

    private final float originX;
    private final float originY;
    private final float x;
    private final float y;
    private final GameGesture gameGesture;

    public GestureMotionEvent(float x, float y, GameGesture gameGesture) {
        // A tap starts where it is, so its origin is its current point.
        this(x, y, x, y, gameGesture);
    }

    /**
     * The origin is where the finger went down and x, y is where it is now, both in game
     * coordinates.
     */
    public GestureMotionEvent(float originX, float originY, float x, float y, GameGesture gameGesture) {
        this.originX = originX;
        this.originY = originY;
        this.x = x;
        this.y = y;
        this.gameGesture = gameGesture;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    public GameGesture getGameGesture() {
        return gameGesture;
    }
}
