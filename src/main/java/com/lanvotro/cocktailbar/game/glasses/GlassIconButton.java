package com.lanvotro.cocktailbar.game.glasses;

import android.content.res.Resources;
import android.graphics.Color;

import com.lanvotro.cocktailbar.components.IconButton;

/**
 * An icon in the row at the bottom of the bar; pressing it makes a new drink in its glass type.
 */
public class GlassIconButton extends IconButton
{
    /**
     * Fixed when the button is built, so the bar can tell which glass to make when this icon is
     * pressed.
     */
    private final GlassType glassType;

    public GlassIconButton(Resources resources, int drawableId, float x, float y, float width, float height, GlassType glassType)
    {
        // The same pink as the glass icon on the recipe card.
        super(resources, drawableId, x, y, width, height, Color.rgb(255, 153, 153));
        this.glassType = glassType;
    }

    public GlassType getGlassType()
    {
        return glassType;
    }
}
