/*
 * Holds an increase and a decrease button at fixed screen positions and draws them only while
 * marked visible. Callers test touch events against each button separately.
 */
package com.lanvotro.cocktailbar.game.pourvolume;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.components.IconButton;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;

public class PourVolumeControl {

    private final IconButton increaseButton;
    private final IconButton decreaseButton;

    /**
     * Starts false and gates drawing only.
     */
    private boolean visible;

    public PourVolumeControl(Resources resources) {
        this.visible = false;
        this.increaseButton = new IconButton(resources, R.drawable.increase_icon, 740f, 200f, 50f, 50f, Color.LTGRAY);
        this.decreaseButton = new IconButton(resources, R.drawable.decrease_icon, 740f, 270f, 50f, 50f, Color.LTGRAY);
    }

    public void draw(Canvas canvas) {
        if(visible) {
            this.increaseButton.draw(canvas);
            this.decreaseButton.draw(canvas);
        }
    }

    /**
     * Delegates to the button's own hit test and does not look at visible, so it gives the same
     * answer whether or not the buttons are drawn.
     */
    public boolean isIncreasePressed(GestureMotionEvent motionEvent) {
        return this.increaseButton.buttonPressed(motionEvent);
    }

    public boolean isDecreasePressed(GestureMotionEvent motionEvent) {
        return this.decreaseButton.buttonPressed(motionEvent);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
