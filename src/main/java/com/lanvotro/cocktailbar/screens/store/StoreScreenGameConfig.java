/*
 * Extends the base screen config with three values that store screens pass to other screens: the
 * chosen item type, the index within the item list, and the options used by the preview. It is a
 * plain holder with no checks on the values. Until set, the index is 0 and the type and options
 * are null.
 */
package com.lanvotro.cocktailbar.screens.store;

import com.lanvotro.cocktailbar.framework.AbstractGameScreenConfig;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;

public class StoreScreenGameConfig extends AbstractGameScreenConfig {
    private UserGameOptions userGameOptions;
    /**
     * StoreItemScreen stores -1 here when no item is available.
     */
    private int storeItemIndex;
    /**
     * A raw Class accepts any type, and nothing restricts it to store item classes.
     */
    private Class storeItemType;

    public StoreScreenGameConfig(final GameState gameState, final GameState backButtonGameState) {
        super(gameState, backButtonGameState);
    }

    public UserGameOptions getUserGameOptions() {
        return this.userGameOptions;
    }

    public void setUserGameOptions(final UserGameOptions userGameOptions) {
        this.userGameOptions = userGameOptions;
    }

    public int getStoreItemIndex() {
        return this.storeItemIndex;
    }

    public void  setStoreItemIndex(final int storeItemIndex) {
        this.storeItemIndex = storeItemIndex;
    }

    public Class getStoreItemType() {
        return this.storeItemType;
    }

    public void setStoreItemType(final Class storeItemType) {
        this.storeItemType = storeItemType;
    }
}
