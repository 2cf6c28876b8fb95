/*
 * Builds the held item for a chosen garnish from that garnish type's icon image and its x in the
 * icon row, and keeps the type so it can be read back.
 */
package com.lanvotro.cocktailbar.game.garnishes;

import android.content.res.Resources;

import com.lanvotro.cocktailbar.game.HeldItem;

/**
 * The garnish the player drags onto a glass.
 */
public class GarnishItem extends HeldItem {

    private final GarnishType garnishType;

    public GarnishItem(GarnishType garnishType, Resources resources) {
        super(resources, garnishType.getIconImageResourceId(), garnishType.getX());
        this.garnishType = garnishType;
    }

    public GarnishType getGarnishType() {
        return garnishType;
    }
}
