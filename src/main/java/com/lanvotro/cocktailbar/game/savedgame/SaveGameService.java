/*
 * Records the current game in the user's per-mode save slot. It copies the score, looks up any
 * existing save for the game mode, creates one or updates it with the copy and the current level
 * number, and stores it back in the user game context.
 */
package com.lanvotro.cocktailbar.game.savedgame;

import com.lanvotro.cocktailbar.game.context.GameContext;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;

public class SaveGameService
{
    public void processSavedGame(GameContext gameContext, GameScore gameScore)
    {
        // The save keeps a copy, so it holds the score it was made with while play goes on.
        GameScore savedGameScore = gameScore.copy();
        SavedGame savedGame = gameContext.getUserGameContext().getSavedGameForGameMode(gameContext.getGameMode());

        // The first save for a mode builds a new object; later saves update the existing one in
        // place.
        if (savedGame == null)
        {
            savedGame = new SavedGame(gameContext.getGameMode(), savedGameScore, gameContext.getCurrentLevel().getLevelNumber());
        }
        else
        {
            savedGame.setGameScore(savedGameScore);
            savedGame.setLevelNumber(gameContext.getCurrentLevel().getLevelNumber());
        }
        // Needed for the newly created save; for an existing one it stores the same instance
        // again.
        gameContext.getUserGameContext().setSavedGameForGameMode(gameContext.getGameMode(), savedGame);
    }
}
