/*
 * Checks that unlocked themes and game modes are written and read back together, removals
 * included. Every read goes through reloaded(), which builds a new repository on the same
 * application context and calls loadUnlocks, standing in for a restart. Three themes and one mode
 * are unlocked, saved and reloaded; then a theme is removed and the modes cleared, saved and
 * reloaded again, so a save must replace the stored sets rather than add to them.
 */
package com.lanvotro.cocktailbar.game.context.user;

import static com.lanvotro.cocktailbar.game.options.BarStyleTheme.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.lanvotro.cocktailbar.game.gameplay.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UnlockedRewardsRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private UnlockedRewardsRepository reloaded() {
        UnlockedRewardsRepository repository = new UnlockedRewardsRepository(context);
        // loadUnlocks runs before any getter, so each returned repository reflects the last save.
        repository.loadUnlocks();
        return repository;
    }

    @Test
    public void unlocksSurviveARestartAndRevocationsToo() {
        // Both sets start empty, so the later equalities can only match what this test saved.
        assertTrue(reloaded().getUnlockedThemes().isEmpty());
        assertTrue(reloaded().getUnlockedGameModes().isEmpty());

        UnlockedRewardsRepository repository = reloaded();
        repository.getUnlockedThemes().addAll(Set.of(AFTER_HOURS, TROPICAL, INDUSTRIAL));
        repository.getUnlockedGameModes().add(GameMode.CHALLENGE_CLASSIC);
        // One save call writes both the themes and the mode changed above.
        repository.saveUnlockedRewards();

        UnlockedRewardsRepository restarted = reloaded();
        assertEquals(Set.of(AFTER_HOURS, TROPICAL, INDUSTRIAL),
                restarted.getUnlockedThemes());
        assertEquals(Set.of(GameMode.CHALLENGE_CLASSIC), restarted.getUnlockedGameModes());

        // Edits go straight into the reloaded repository's sets, and the next save must record the
        // smaller sets.
        restarted.getUnlockedThemes().remove(INDUSTRIAL);
        restarted.getUnlockedGameModes().clear();
        restarted.saveUnlockedRewards();
        assertEquals(Set.of(AFTER_HOURS, TROPICAL), reloaded().getUnlockedThemes());
        assertTrue(reloaded().getUnlockedGameModes().isEmpty());
    }
}
