/*
 * Reads the shipped classic-challenge and free-play recipe files and checks what the parser
 * builds. Every recipe in both must have a key, name, glass and at least one ingredient with a
 * positive amount, and BLOODY_MARY is compared field by field, order included. The challenge
 * levels must be exactly 1 to 10, and every free-play recipe has level 0.
 */
package com.lanvotro.cocktailbar.game.recipes;

import static org.junit.Assert.*;

import com.lanvotro.cocktailbar.game.actions.ActionType;
import com.lanvotro.cocktailbar.game.garnishes.GarnishType;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.ingredient.Ingredient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class CocktailRecipeRepositoryTest {

    private final CocktailRecipeRepository repository =
            new CocktailRecipeRepository(RuntimeEnvironment.getApplication().getResources());

    @Test
    public void shippedRecipeFilesParseIntoCompleteRecipes() {
        List<CocktailRecipe> challenge = repository.getCocktailRecipes(RecipeCollection.CHALLENGE_CLASSIC);
        List<CocktailRecipe> freePlay = repository.getCocktailRecipes(RecipeCollection.FREEPLAY);

        // Empty lists would let the loop below pass with nothing checked, so both must hold
        // recipes.
        assertFalse(challenge.isEmpty());
        assertFalse(freePlay.isEmpty());
        for (List<CocktailRecipe> recipes : Arrays.asList(challenge, freePlay)) {
            for (CocktailRecipe recipe : recipes) {
                assertNotNull("key", recipe.getKey());
                assertNotNull(recipe.getKey() + " name", recipe.getName());
                assertNotNull(recipe.getKey() + " glass", recipe.getGlassType());
                assertFalse(recipe.getKey() + " ingredients", recipe.getIngredientMap().isEmpty());
                // Every amount is checked, so a zero or negative volume fails with the recipe key
                // in the message.
                recipe.getIngredientMap().values()
                        .forEach(amount -> assertTrue(recipe.getKey() + " amount " + amount, amount > 0));
            }
        }

        // One recipe read field by field: attributes, repeated actions and file order all survive.
        CocktailRecipe bloodyMary = challenge.stream()
                .filter(r -> "BLOODY_MARY".equals(r.getKey())).findFirst().orElseThrow(AssertionError::new);
        // The key is BLOODY_MARY and the name is Bloody Mary, so key and name come from separate
        // fields.
        assertEquals("Bloody Mary", bloodyMary.getName());
        assertEquals(4, bloodyMary.getLevelNumber());
        assertEquals(GlassType.HIGHBALL, bloodyMary.getGlassType());
        // List.copyOf of keySet compares in iteration order, so the ingredient map must keep the
        // order the file lists.
        assertEquals(Arrays.asList(Ingredient.VODKA, Ingredient.TOMATO_JUICE, Ingredient.LEMON_JUICE,
                Ingredient.WORCESTER_SAUCE, Ingredient.HOT_SAUCE), List.copyOf(bloodyMary.getIngredientMap().keySet()));
        // Amounts follow the same order: 50 vodka, 100 tomato juice, 10 lemon juice, 5 Worcester
        // sauce, 5 hot sauce.
        assertEquals(Arrays.asList(50, 100, 10, 5, 5), List.copyOf(bloodyMary.getIngredientMap().values()));
        // Both actions are compared in order, and there is a single garnish.
        assertEquals(Arrays.asList(ActionType.ICE, ActionType.STIR), bloodyMary.getActions());
        assertEquals(Arrays.asList(GarnishType.LEMON_SLICE), bloodyMary.getGarnishes());
    }

    @Test
    public void everyChallengeLevelHasARecipeAndFreePlayRecipesHaveNoLevel() {
        // The set keeps one entry per level, so several recipes on one level count once, and
        // Set.equals compares contents whatever the set class.
        Set<Integer> challengeLevels = repository.getCocktailRecipes(RecipeCollection.CHALLENGE_CLASSIC).stream()
                .map(CocktailRecipe::getLevelNumber).collect(Collectors.toCollection(TreeSet::new));
        // Exactly 1 through 10: a missing level, a level 0 or a level above 10 all fail.
        assertEquals(IntStream.rangeClosed(1, 10).boxed().collect(Collectors.toSet()), challengeLevels);

        // Free-play recipes read as level 0, and the key labels any failure.
        repository.getCocktailRecipes(RecipeCollection.FREEPLAY)
                .forEach(recipe -> assertEquals(recipe.getKey(), 0, recipe.getLevelNumber()));
    }
}
