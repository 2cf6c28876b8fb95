/*
 * Checks how CocktailEvaluatorService grades a drink against a fixed highball recipe: accuracy in
 * percent, the money score and whether the speed bonus applies. Drinks come from a real
 * CocktailFactory with the default theme's shaker and stirrer and are filled through drink, so
 * each case changes one thing from the perfect drink and reads the three results through
 * assertResult. The time left is passed as a fraction, and SLOW keeps it below the bonus
 * threshold.
 */
package com.lanvotro.cocktailbar.game.cocktail;

import static org.junit.Assert.*;

import com.lanvotro.cocktailbar.game.actions.ActionType;
import com.lanvotro.cocktailbar.game.garnishes.GarnishType;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.glasses.shaker.ShakerFactory;
import com.lanvotro.cocktailbar.game.glasses.stirrer.StirrerFactory;
import com.lanvotro.cocktailbar.game.ingredient.Ingredient;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CocktailEvaluatorServiceTest {

    /**
     * Less than half the time left, so no case using it can earn the speed bonus.
     */
    private static final float SLOW = 0.3f;

    private final CocktailEvaluatorService evaluator = new CocktailEvaluatorService();
    private final CocktailRecipe recipe = recipe();

    /** 3 ingredients, 2 actions, 1 garnish: a score marker of 10, so each point is 10%. */
    private static CocktailRecipe recipe() {
        Map<Ingredient, Integer> ingredients = new LinkedHashMap<>();
        ingredients.put(Ingredient.VODKA, 50);
        ingredients.put(Ingredient.ORANGE_JUICE, 100);
        ingredients.put(Ingredient.GRENADINE, 15);
        return new CocktailRecipe("TEST", "Test", GlassType.HIGHBALL, 1, ingredients,
                List.of(ActionType.ICE, ActionType.STIR), List.of(GarnishType.ORANGE_SLICE));
    }

    private static CocktailDrink glass(GlassType glassType) {
        BarStyleTheme theme = BarStyleTheme.DEFAULT;
        // A new factory for each glass; the Robolectric application supplies the resources it
        // needs.
        return new CocktailFactory(new ShakerFactory(theme.getShakerStyle()), new StirrerFactory(theme.getStirrerStyle()),
                RuntimeEnvironment.getApplication().getResources()).getCocktail(glassType);
    }

    /** The recipe in another order, vodka in two equal measures; grenadine 0 leaves it out. */
    private static CocktailDrink drink(GlassType glassType, int vodka, int grenadine) {
        CocktailDrink drink = glass(glassType);
        // vodka / 2 twice splits the measure, so an odd amount would lose 1 ml to integer
        // division, and callers pass even amounts (50 and 30); the perfect case scoring 100 shows
        // the two pours are summed.
        drink.addIngredient(Ingredient.VODKA, vodka / 2);
        drink.addIngredient(Ingredient.ORANGE_JUICE, 100);
        drink.addIngredient(Ingredient.VODKA, vodka / 2);
        if (grenadine > 0) {
            drink.addIngredient(Ingredient.GRENADINE, grenadine);
        }
        // The actions go in the reverse of the recipe's ICE, STIR order, and the perfect case
        // scoring 100 shows the order does not count.
        drink.addAction(ActionType.STIR);
        drink.addAction(ActionType.ICE);
        drink.addGarnish(GarnishType.ORANGE_SLICE);
        return drink;
    }

    private static CocktailDrink perfect(GlassType glassType) {
        return drink(glassType, 50, 15);
    }

    /**
     * Grades against the shared recipe and prefixes each message with what, so a failing case
     * names itself.
     */
    private void assertResult(String what, CocktailDrink drink, float timeLeft, int accuracy, int score, boolean bonus) {
        CocktailEvaluationResult result = evaluator.evaluateCocktailDrink(recipe, drink, timeLeft);
        assertEquals(what + " accuracy", accuracy, result.getAccuracy());
        assertEquals(what + " score", score, result.getScore());
        assertEquals(what + " speed bonus", bonus, result.isSpeedBonus());
    }

    @Test
    public void perfectDrinkEarnsFullAccuracyAndPrice() {
        // Full accuracy pays 10; in every case here the money is accuracy / 10, plus 5 when the
        // bonus applies.
        assertResult("perfect", perfect(GlassType.HIGHBALL), SLOW, 100, 10, false);
    }

    @Test
    public void eachMistakeCostsAccuracyAndMoney() {
        // 30 ml of vodka against 50 costs one point (90%, 9), the wrong glass one, and leaving
        // grenadine out two (80%, 8).
        assertResult("wrong amount", drink(GlassType.HIGHBALL, 30, 15), SLOW, 90, 9, false);
        assertResult("wrong glass", perfect(GlassType.MARTINI), SLOW, 90, 9, false);
        assertResult("missing ingredient", drink(GlassType.HIGHBALL, 50, 0), SLOW, 80, 8, false);

        // One extra ingredient costs one point; an extra action and an extra garnish cost one
        // each.
        CocktailDrink extraIngredient = perfect(GlassType.HIGHBALL);
        extraIngredient.addIngredient(Ingredient.GIN, 25);
        assertResult("extra ingredient", extraIngredient, SLOW, 90, 9, false);

        CocktailDrink extraActionAndGarnish = perfect(GlassType.HIGHBALL);
        extraActionAndGarnish.addAction(ActionType.SHAKE);
        extraActionAndGarnish.addGarnish(GarnishType.OLIVE);
        assertResult("extra action and garnish", extraActionAndGarnish, SLOW, 80, 8, false);

        // Every part is wrong here, and accuracy and money stay at 0 rather than going negative.
        CocktailDrink allWrong = glass(GlassType.OLD_FASHIONED);
        allWrong.addIngredient(Ingredient.GIN, 50);
        allWrong.addGarnish(GarnishType.OLIVE);
        assertResult("nothing right, never below zero", allWrong, SLOW, 0, 0, false);
    }

    @Test
    public void speedBonusNeedsOverHalfTheTimeLeftAndGoodAccuracy() {
        // More than half the time left adds 5 to the money: 10 + 5 = 15 at 0.8, while exactly 0.5
        // is not more than half and pays 10.
        assertResult("perfect and fast", perfect(GlassType.HIGHBALL), 0.8f, 100, 15, true);
        assertResult("perfect at exactly half", perfect(GlassType.HIGHBALL), 0.5f, 100, 10, false);
        // A wrong glass alone keeps 90% and the bonus, 9 + 5 = 14; at 70% the bonus is refused
        // even with 0.9 left.
        assertResult("90% and fast", perfect(GlassType.MARTINI), 0.9f, 90, 14, true);
        // Wrong glass and a missing ingredient: 70%.
        assertResult("70% and fast", drink(GlassType.MARTINI, 50, 0), 0.9f, 70, 7, false);
    }
}
