package com.lanvotro.cocktailbar.game.garnishes;

import android.content.res.Resources;
import android.graphics.Color;

import com.lanvotro.cocktailbar.components.IconButton;

/**
 * An icon in the row at the bottom of the bar; pressing it picks up its garnish to drop on a glass.
 */
public class GarnishIconButton extends IconButton {

    private final GarnishType garnishType;

    public GarnishIconButton(Resources resources, int drawableId, float x, float y, float width, float height, GarnishType garnishType) {
        // The same yellow as the garnish icons on the recipe card.
        super(resources, drawableId, x, y, width, height, Color.rgb(255, 204, 0));
        // The press hands on only this type; the icon image is passed in separately as drawableId.
        this.garnishType = garnishType;
    }

    public GarnishType getGarnish() {
        return garnishType;
    }
}
