/*
 * Checks that UserGameOptionsRepository writes defaults when nothing is saved, and that saved
 * options come back through a fresh repository. The four values are theme, sound effects, recipe
 * labels and ingredient labels. They are read through getters whose names differ from the setters,
 * so assertOptions also shows that each setter feeds the matching getter.
 */
package com.lanvotro.cocktailbar.game.options;

import static org.junit.Assert.*;

import android.content.Context;

import com.lanvotro.cocktailbar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserGameOptionsRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void nameThemes() {
        // As GameActivity does before the options are read: the reader logs the theme's name.
        BarStyleTheme.DEFAULT.setDisplayName(context.getString(R.string.default_theme));
        BarStyleTheme.CHILLED.setDisplayName(context.getString(R.string.chilled_theme));
        BarStyleTheme.TROPICAL.setDisplayName(context.getString(R.string.tropical_theme));
    }

    /**
     * Each switch carries its own message, so a failure names the option that came back wrong.
     */
    private static void assertOptions(UserGameOptions options, BarStyleTheme theme, boolean sound,
                                      boolean recipeLabels, boolean ingredientLabels) {
        assertEquals(theme, options.getStyleTheme());
        assertEquals("sound effects", sound, options.isPlaySoundEffects());
        assertEquals("recipe labels", recipeLabels, options.isShowCustomerRecipeLabel());
        assertEquals("ingredient labels", ingredientLabels, options.isShowSelectedIngredientLabel());
    }

    @Test
    public void defaultsAreWrittenWhenNoOptionsAreSaved() {
        // With no saved options, the first read gives the default theme with all three switches
        // on.
        assertOptions(new UserGameOptionsRepository(context).getUserGameOptions(), BarStyleTheme.DEFAULT, true, true, true);
        // context.fileList lists the app's private files, so the read itself must have created one
        // named options.
        assertTrue("options file written", Arrays.asList(context.fileList()).contains("options"));
        // A second repository reads that file and gets the same defaults.
        assertOptions(new UserGameOptionsRepository(context).getUserGameOptions(), BarStyleTheme.DEFAULT, true, true, true);
    }

    @Test
    public void savedOptionsAreReadByANewRepository() {
        // Each switch is off in one set only, so no option can be read into another.
        Object[][] sets = {{BarStyleTheme.TROPICAL, false, true, true}, {BarStyleTheme.CHILLED, true, false, true},
                {BarStyleTheme.DEFAULT, true, true, false}};
        // Each set is saved by one repository and read by another, and each save replaces the
        // previous set's values.
        for (Object[] set : sets) {
            UserGameOptions options = new UserGameOptions();
            options.setStyleTheme((BarStyleTheme) set[0]);
            options.setPlaySoundEffects((Boolean) set[1]);
            options.setShowRecipeLabels((Boolean) set[2]);
            options.setShowIngredientLabels((Boolean) set[3]);
            new UserGameOptionsRepository(context).saveUserGameOptions(options);

            assertOptions(new UserGameOptionsRepository(context).getUserGameOptions(),
                    (BarStyleTheme) set[0], (Boolean) set[1], (Boolean) set[2], (Boolean) set[3]);
        }
    }
}
