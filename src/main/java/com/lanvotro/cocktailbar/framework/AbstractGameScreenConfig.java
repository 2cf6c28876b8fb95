/*
 * Holds two mutable game states: the one the current screen asks the game to show, and the one its
 * back button leads to. Both start from the constructor and change only through their setters.
 */
package com.lanvotro.cocktailbar.framework;

import com.lanvotro.cocktailbar.game.GameState;

/**
 * Plain screen config; screens that carry more data extend it.
 */
public class AbstractGameScreenConfig implements GameScreenConfig {
    private GameState gameState;
    private GameState backButtonGameState;

    public AbstractGameScreenConfig(GameState gameState, GameState backButtonGameState) {
        this.gameState = gameState;
        this.backButtonGameState = backButtonGameState;
    }

    @Override
    public GameState getGameState() {
        return gameState;
    }

    /**
     * A screen asks to leave by changing this state.
     */
    @Override
    public void setGameState(GameState gameState) {
        this.gameState = gameState;
    }

    @Override
    public GameState getBackButtonGameState() {
        return backButtonGameState;
    }

    @Override
    public void setBackButtonGameState(GameState backButtonGameState) {
        this.backButtonGameState = backButtonGameState;
    }
}
