package com.lanvotro.cocktailbar.framework;

/**
 * An item the player can pick up and drag.
 */
public interface UpdatableGameItem {
    void setSelected(boolean selected);

    /**
     * x, y becomes the item's new top-left corner in game coordinates.
     */
    void update(float x, float y);

    boolean isPressed(float x, float y);
}
