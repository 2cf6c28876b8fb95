/*
 * Store landing screen with a single Themes button and the inherited back button. Choosing Themes
 * writes BarStyleTheme.class as the item type into the screen's StoreScreenGameConfig and switches
 * to STORE_ITEM_SCREEN. A buy label is passed to the parent, but only the back button is enabled.
 */
package com.lanvotro.cocktailbar.screens.store;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.components.GameButton;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.screens.AbstractControlScreen;

import java.util.List;

public class StoreScreen extends AbstractControlScreen {
    private final GameButton barThemeStoreButton;

    public StoreScreen(
            final Resources resources,
            float width,
            float height) {
        // Creating a StoreScreenGameConfig rather than the base config lets update cast
        // gameScreenConfig to set the item type.
        super(new StoreScreenGameConfig(GameState.STORE_SCREEN, GameState.MENU_SCREEN),
              width,
              height,
              resources.getString(R.string.store),
              resources.getString(R.string.back),
              resources.getString(R.string.buy));
        super.showBackButton();
        this.barThemeStoreButton = new GameButton(350.0f,
                                                  200.0f,
                                                  125.0f,
                                                  50.0f,
                                                  resources.getString(R.string.themes));
    }

    @Override
    public void draw(Canvas mainCanvas) {
        super.drawSuper(mainCanvas);
        this.barThemeStoreButton.draw(mainCanvas);
    }

    @Override
    public void update(final float elapsedTime,
                       final List<GestureMotionEvent> motionEvents) {
        motionEvents.forEach(motionEvent -> {
            // Unlike the item screen, these checks don't filter by gesture type.
            if (this.backButton.buttonPressed(motionEvent)) {
                this.gameScreenConfig.setGameState(GameState.MENU_SCREEN);
            }
            // The type is written before the state, so any code that reads the config after
            // STORE_ITEM_SCREEN is set finds the type already there.
            if (this.barThemeStoreButton.buttonPressed(motionEvent)) {
                ((StoreScreenGameConfig) this.gameScreenConfig).setStoreItemType(BarStyleTheme.class);
                this.gameScreenConfig.setGameState(GameState.STORE_ITEM_SCREEN);
            }
        });
    }
}
