/*
 * Shows the options menu: two labelled buttons plus the inherited back button. Taps move to
 * another screen by writing a new GameState into the shared screen config. The constructor enables
 * the back button and builds both buttons before any draw or update call can use them. Each frame,
 * draw paints the inherited screen first and the buttons over it, and update tests every gesture
 * against all three buttons.
 */
package com.lanvotro.cocktailbar.screens.options;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.components.GameButton;
import com.lanvotro.cocktailbar.framework.AbstractGameScreenConfig;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.screens.AbstractControlScreen;

import java.util.List;

public class OptionsScreen extends AbstractControlScreen {
    private GameButton displayOptionsButton;
    private GameButton gamePlayOptionsButton;
    private final Resources resources;

    public OptionsScreen(final Resources resources,
                         float width,
                         float height) {
        // OPTIONS_SCREEN is this screen's own state and MENU_SCREEN is its back target. The last
        // label is empty, and showGoButton is never called here.
        super(new AbstractGameScreenConfig(GameState.OPTIONS_SCREEN,
                                           GameState.MENU_SCREEN),
              width,
              height,
              resources.getString(R.string.options),
              resources.getString(R.string.back),
              "");
        // Must be assigned before createMenuButtons runs, because that method reads this.resources
        // for the button labels.
        this.resources = resources;
        super.showBackButton();
        createMenuButtons();
    }

    @Override
    public void draw(Canvas mainCanvas) {
        super.drawSuper(mainCanvas);
        displayOptionsButton.draw(mainCanvas);
        gamePlayOptionsButton.draw(mainCanvas);
    }

    @Override
    public void update(final float elapsedTime,
                       final List<GestureMotionEvent> motionEvents) {
        // Each event is checked against all three buttons with no early exit. If several presses
        // match in one batch, the state written last wins.
        motionEvents.forEach(motionEvent -> {
            if (displayOptionsButton.buttonPressed(motionEvent)) {
                this.gameScreenConfig.setGameState(GameState.DISPLAY_OPTIONS_SCREEN);
            }
            if (gamePlayOptionsButton.buttonPressed(motionEvent)) {
                this.gameScreenConfig.setGameState(GameState.GAME_OPTIONS_SCREEN);
            }
            if (backButton.buttonPressed(motionEvent)) {
                this.gameScreenConfig.setGameState(GameState.MENU_SCREEN);
            }

        });
    }

    /**
     * Uses fixed coordinates. The two buttons share the first, third and fourth arguments and
     * differ only in the second (200 vs 275), which stacks them 75 units apart.
     */
    private void createMenuButtons() {
        displayOptionsButton = new GameButton(287.5f,
                                              200f,
                                              225f,
                                              50f,
                                              resources.getString(R.string.bar_theme));
        gamePlayOptionsButton = new GameButton(287.5f,
                                               275f,
                                               225f,
                                               50f,
                                               resources.getString(R.string.game_play_options));
    }
}
