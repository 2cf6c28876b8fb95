/*
 * Holds per-screen state for the main game: the play state set at construction, plus a score and
 * game context that stay null until their setters are called. MainGameScreen reads the play state
 * to decide where gestures go.
 */
package com.lanvotro.cocktailbar.screens.maingame;

import com.lanvotro.cocktailbar.framework.AbstractGameScreenConfig;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.context.GameContext;
import com.lanvotro.cocktailbar.game.gameplay.GamePlayState;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;

public class MainGameScreenConfig extends AbstractGameScreenConfig {
    private GamePlayState gamePlayState;
    private GameScore gameScore;
    private GameContext gameContext;

    public MainGameScreenConfig(GameState gameState, GamePlayState gamePlayState) {
        // Passes null as the second state, as the menu screen's config also does.
        super(gameState, null);
        this.gamePlayState = gamePlayState;
    }

    public void setGamePlayState(GamePlayState gamePlayState) {
        this.gamePlayState = gamePlayState;
    }

    public GamePlayState getGamePlayState() {
        return gamePlayState;
    }

    public GameScore getGameScore() {
        return gameScore;
    }

    public void setGameScore(GameScore gameScore) {
        this.gameScore = gameScore;
    }

    public GameContext getGameContext() {
        return gameContext;
    }

    public void setGameContext(GameContext gameContext) {
        this.gameContext = gameContext;
    }
}
