/*
 * Checks that the set of completed game modes outlives the repository object that saved it. One
 * repository adds a mode to the set its getter returns and saves, and two more repositories built
 * on the same application context must each read back that one-element set.
 */
package com.lanvotro.cocktailbar.game.context.user;

import static org.junit.Assert.*;

import android.content.Context;

import com.lanvotro.cocktailbar.game.gameplay.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CompletedGamesRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aCompletedModeSurvivesARestart() {
        CompletedGamesRepository repository = new CompletedGamesRepository(context);
        // The repository starts with nothing completed, so the later equalities can only match
        // what this test saved.
        assertTrue(repository.getCompletedGames().isEmpty());
        // The mode goes straight into the set the getter returns, so the save only sees it if that
        // set is the repository's own state.
        repository.getCompletedGames().add(GameMode.CHALLENGE_CLASSIC);
        repository.saveCompletedGames();

        // A new repository is what the next start of the app builds.
        assertEquals(Set.of(GameMode.CHALLENGE_CLASSIC), new CompletedGamesRepository(context).getCompletedGames());
        // A second fresh read must give the same set, so reading leaves the stored modes in place.
        assertEquals(Set.of(GameMode.CHALLENGE_CLASSIC), new CompletedGamesRepository(context).getCompletedGames());
    }
}
