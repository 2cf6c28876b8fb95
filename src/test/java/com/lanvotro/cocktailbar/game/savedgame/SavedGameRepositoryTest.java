/*
 * Checks that SavedGameRepository writes a list of saved games and that a fresh repository reads
 * them back as a map keyed by game mode. save builds a GameScore with a different value in each
 * field plus a level, so a field that is lost or swapped shows up. A later save replaces the
 * file's content, and saving an empty list leaves nothing to load.
 */
package com.lanvotro.cocktailbar.game.savedgame;

import static org.junit.Assert.*;

import android.content.Context;

import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SavedGameRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Served 17, trashed 3, satisfaction 64, timeouts 2 and XP 95 are all different, so reading
     * one field into another fails.
     */
    private static SavedGame save(GameMode mode, long score, int level) {
        GameScore gameScore = new GameScore();
        gameScore.setScore(score);
        gameScore.setCocktailsServed(17);
        gameScore.setCocktailsTrashed(3);
        gameScore.setSatisfactionPercent(64);
        gameScore.setTimeOutsRemaining(2);
        gameScore.setXp(95);
        return new SavedGame(mode, gameScore, level);
    }

    @Test
    public void savedGamesOfEveryModeReadBackByANewRepository() {
        // With no file yet, loading gives an empty map.
        assertTrue("nothing saved yet", new SavedGameRepository(context).loadGames().isEmpty());

        // One save per mode the game has (CHALLENGE_CLASSIC is the only one so far).
        List<SavedGame> saves = new ArrayList<>();
        for (GameMode mode : GameMode.values()) {
            // A score of 1000 plus the mode's ordinal differs per mode, so a save filed under the
            // wrong mode fails the score check.
            saves.add(save(mode, 1000 + mode.ordinal(), 7));
        }
        new SavedGameRepository(context).saveGames(saves);
        // A separate repository does the reading, so only what was written can come back.
        Map<GameMode, SavedGame> loaded = new SavedGameRepository(context).loadGames();

        // One entry per mode, since the map is keyed by each save's mode.
        assertEquals(GameMode.values().length, loaded.size());
        for (GameMode mode : GameMode.values()) {
            SavedGame game = loaded.get(mode);
            GameScore score = game.getGameScore();
            assertEquals(mode, game.getGameMode());
            assertEquals(7, game.getLevelNumber());
            assertEquals(1000 + mode.ordinal(), score.getScore());
            assertEquals(17, score.getCocktailsServed());
            assertEquals(3, score.getCocktailsTrashed());
            assertEquals(64, score.getSatisfactionPercent());
            assertEquals(2, score.getTimeOutsRemaining());
            assertEquals(95, score.getXp());
        }
    }

    @Test
    public void aLaterSaveReplacesTheFile() {
        SavedGameRepository repository = new SavedGameRepository(context);
        repository.saveGames(List.of(save(GameMode.CHALLENGE_CLASSIC, 100, 2)));
        // The same mode is saved twice by one repository, and the second save's level 9 and score
        // 900 must win.
        repository.saveGames(List.of(save(GameMode.CHALLENGE_CLASSIC, 900, 9)));
        SavedGame game = new SavedGameRepository(context).loadGames().get(GameMode.CHALLENGE_CLASSIC);
        assertEquals(9, game.getLevelNumber());
        assertEquals(900, game.getGameScore().getScore());

        // Saving an empty list leaves no games to load, so the old content is not kept.
        repository.saveGames(Collections.emptyList());
        assertTrue(new SavedGameRepository(context).loadGames().isEmpty());
    }
}
