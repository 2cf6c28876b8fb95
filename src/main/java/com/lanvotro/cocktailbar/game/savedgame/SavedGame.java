/*
 * Holds one game mode's saved score and level number and turns them into the three-line text
 * record that SavedGameRepository writes and parses back. Score and level can be replaced, but the
 * mode is fixed, and equality and hashing use only the mode.
 */
package com.lanvotro.cocktailbar.game.savedgame;

import android.util.Log;

import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;

import java.util.Objects;

public class SavedGame
{
    private final GameMode gameMode;
    private GameScore gameScore;
    private int levelNumber;

    public SavedGame(GameMode gameMode, GameScore gameScore, int levelNumber)
    {
        this.gameMode = gameMode;
        this.gameScore = gameScore;
        this.levelNumber = levelNumber;
    }

    /**
     * Builds, for example, "GAME_MODE:<mode>\nGAME_SCORE:120#4#1#80#3#50\nLEVEL:2\n". The loader
     * reads the score fields by position 0–5 and the mode with GameMode.valueOf, so field order
     * and the mode text must match that parser.
     */
    public String getSaveString()
    {
        String saveString = "GAME_MODE:" + this.gameMode.toString() + "\n";
        saveString = saveString + "GAME_SCORE:" + gameScore.getScore() + "#" + gameScore.getCocktailsServed() + "#" + gameScore.getCocktailsTrashed() + "#"
                + gameScore.getSatisfactionPercent() + "#" + gameScore.getTimeOutsRemaining() + "#" + gameScore.getXp() + "\n";
        saveString = saveString + "LEVEL:" + levelNumber + "\n";

        Log.v("SavedGame", "save: " + saveString);
        return saveString;
    }

    /**
     * Mutable so SaveGameService can refresh an existing save instead of replacing it.
     */
    public void setGameScore(GameScore gameScore)
    {
        this.gameScore = gameScore;
    }

    public void setLevelNumber(int levelNumber)
    {
        this.levelNumber = levelNumber;
    }

    public GameMode getGameMode()
    {
        return gameMode;
    }

    public GameScore getGameScore()
    {
        return gameScore;
    }

    public int getLevelNumber()
    {
        return levelNumber;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof SavedGame))
        {
            return false;
        }
        SavedGame savedGame = (SavedGame) o;
        // Two saves of the same mode are equal even with different scores or levels, matching
        // hashCode below, which also uses only the mode.
        return gameMode == savedGame.gameMode;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(gameMode);
    }
}
