/*
 * Screen config that carries a store item index and a store item class alongside the base game
 * state and back-button state, both supplied by the caller. Until set, the index is 0 and the type
 * is null.
 */
package com.lanvotro.cocktailbar.screens.options;

import com.lanvotro.cocktailbar.framework.AbstractGameScreenConfig;
import com.lanvotro.cocktailbar.game.GameState;

public class BarThemePreviewGameScreenConfig extends AbstractGameScreenConfig {

    private int storeItemIndex;

    /**
     * A raw Class, so callers get no compile-time check on which kind of store item it names.
     */
    private Class storeItemType;

    public BarThemePreviewGameScreenConfig(GameState gameState, GameState backButtonGameState) {
        super(gameState, backButtonGameState);
    }

    public int getStoreItemIndex() {
        return storeItemIndex;
    }

    public void setStoreItemIndex(int storeItemIndex) {
        this.storeItemIndex = storeItemIndex;
    }

    public Class getStoreItemType() {
        return storeItemType;
    }

    public void setStoreItemType(Class storeItemType) {
        this.storeItemType = storeItemType;
    }

}
