package com.lanvotro.cocktailbar.framework;

import com.lanvotro.cocktailbar.game.GameState;

/**
 * The state a screen wants the game to show, and where the back button leads from it.
 */
public interface GameScreenConfig {
    GameState getGameState();

    void setGameState(GameState gameState);

    /**
     * The state the back button leads to while this screen shows.
     */
    GameState getBackButtonGameState();

    void setBackButtonGameState(GameState backButtonGameState);
}
