package com.lanvotro.cocktailbar.components;

import android.graphics.Canvas;
import android.graphics.Color;

import com.lanvotro.cocktailbar.framework.GestureMotionEvent;

/**
 * An on/off button drawn green with its on text or red with its off text.
 */
public class ToggleGameButton extends GameButton {
    private static final int ON_COLOUR = Color.rgb(129, 199, 132);
    private static final int OFF_COLOUR = Color.rgb(239, 154, 154);

    private final String onText;
    private final String offText;
    private boolean on;

    public ToggleGameButton(float x, float y, float width, float height, String onText, String offText, boolean on) {
        // The base text is never shown, because draw always passes the current on or off text.
        super(x, y, width, height, onText);
        this.onText = onText;
        this.offText = offText;
        this.on = on;
    }

    @Override
    public void draw(Canvas canvas) {
        drawButton(canvas, on ? onText : offText, on ? ON_COLOUR : OFF_COLOUR);
    }

    /**
     * Flips the state when the gesture hits the button, and returns the state either way.
     */
    @Override
    public boolean buttonPressed(GestureMotionEvent gestureMotionEvent) {
        if (super.buttonPressed(gestureMotionEvent)) {
            on = !on;
        }
        // A miss returns the unchanged state, so the return value alone can't tell a hit from a
        // miss.
        return on;
    }
}
