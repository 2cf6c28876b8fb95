/*
 * Carries the new-game screen's choice, a game mode plus an optional saved game to resume (null
 * for a fresh start), on top of the base screen state. Its back-button state is always the menu
 * screen.
 */
package com.lanvotro.cocktailbar.screens.newgame;

import com.lanvotro.cocktailbar.framework.AbstractGameScreenConfig;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.savedgame.SavedGame;

public class NewGameScreenConfig extends AbstractGameScreenConfig {

    private GameMode gameMode;

    /**
     * Null means no game to resume. NewGameScreen clears it when the shown mode has no save and
     * when restart is pressed.
     */
    private SavedGame savedGame;

    public NewGameScreenConfig(GameState gameState) {
        super(gameState, GameState.MENU_SCREEN);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public SavedGame getSavedGame() {
        return savedGame;
    }

    public void setSavedGame(SavedGame savedGame) {
        this.savedGame = savedGame;
    }

}
