/*
 * Checks how CocktailRecipeFactory picks recipes at a given level of the classic challenge. Before
 * each test the shared GameContext is loaded with the challenge recipes. factoryAtLevel sets the
 * context's current level before building a factory over it. Draws alternate between a recipe of
 * the current level and one of an earlier level; at level 1 both come from level 1, and after the
 * context moves, setLevel makes the factory follow the new level.
 */
package com.lanvotro.cocktailbar.game.recipes;

import static org.junit.Assert.*;

import com.lanvotro.cocktailbar.game.context.GameContext;
import com.lanvotro.cocktailbar.game.context.GameContextRepository;
import com.lanvotro.cocktailbar.game.gameplay.GameMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Uses the classic challenge recipes, the only ones with levels. */
@RunWith(RobolectricTestRunner.class)
public class CocktailRecipeFactoryTest {

    /**
     * Rebuilt in setUp for each test, then changed by setCurrentLevel, and the factory reads it.
     */
    private GameContext gameContext;

    @Before
    public void setUp() {
        gameContext = new GameContextRepository().getGameContextForGameMode(GameMode.CHALLENGE_CLASSIC);
        gameContext.setRecipes(new CocktailRecipeRepository(RuntimeEnvironment.getApplication().getResources())
                .getCocktailRecipes(RecipeCollection.CHALLENGE_CLASSIC));
    }

    private CocktailRecipeFactory factoryAtLevel(int levelNumber) {
        // The level is set on the context first, because the factory is built from the context as
        // it stands.
        gameContext.setCurrentLevel(gameContext.getLevelByNumber(levelNumber));
        return new CocktailRecipeFactory(gameContext.getCocktailRecipes(), gameContext);
    }

    /** Draws pairs: the first of each must be of the current level, the second of an earlier one. */
    private Set<Integer> assertAlternates(CocktailRecipeFactory factory, int currentLevel, int pairs) {
        Set<Integer> earlierLevels = new HashSet<>();
        // Even draws must be of the current level and odd ones of a level from 1 to one below it,
        // so the pairs only line up if the next draw is a current-level one.
        for (int i = 0; i < pairs; i++) {
            assertEquals("draw " + (2 * i), currentLevel, factory.getRandomCocktailRecipe().getLevelNumber());
            int earlier = factory.getRandomCocktailRecipe().getLevelNumber();
            assertTrue("draw " + (2 * i + 1) + " gave level " + earlier, earlier >= 1 && earlier < currentLevel);
            earlierLevels.add(earlier);
        }
        return earlierLevels;
    }

    @Test
    public void alternatesBetweenCurrentLevelAndAllEarlierLevels() {
        // 60 pairs make 60 earlier-level draws.
        Set<Integer> earlierLevels = assertAlternates(factoryAtLevel(4), 4, 60);
        // 60 draws over six earlier recipes: every earlier level shows up (miss chance ~1e-10).
        assertEquals(Set.of(1, 2, 3), earlierLevels);
    }

    @Test
    public void levelOneReusesItsOwnRecipesForTheEarlierTurn() {
        // With no earlier level, the turns meant for earlier recipes also give level 1, so all 20
        // draws are level 1.
        CocktailRecipeFactory factory = factoryAtLevel(1);
        for (int i = 0; i < 20; i++) {
            assertEquals(1, factory.getRandomCocktailRecipe().getLevelNumber());
        }
    }

    @Test
    public void setLevelRefreshesTheRecipeLists() {
        CocktailRecipeFactory factory = factoryAtLevel(2);
        // At level 2 the earlier turn can only give level 1.
        assertAlternates(factory, 2, 5);

        gameContext.setCurrentLevel(gameContext.getNextLevel());
        // setLevel is called after the context has moved to level 3, so the next pairs give level
        // 3 and then level 1 or 2.
        factory.setLevel();
        assertAlternates(factory, 3, 20);

        gameContext.setCurrentLevel(gameContext.getLevelByNumber(10));
        // A jump straight to level 10 works the same way, with earlier draws from 1 to 9.
        factory.setLevel();
        assertAlternates(factory, 10, 10);
    }
}
