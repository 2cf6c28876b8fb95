package com.lanvotro.cocktailbar.game.cocktail;

import com.lanvotro.cocktailbar.game.actions.ActionType;
import com.lanvotro.cocktailbar.game.garnishes.GarnishType;
import com.lanvotro.cocktailbar.game.ingredient.Ingredient;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;

import java.util.Map;

/**
 * Scores a served cocktail against the recipe the customer asked for.
 */
public class CocktailEvaluatorService {

    // Money earned by a 100% accurate cocktail; less accurate ones earn their share of it.
    private static final int MAX_COCKTAIL_PRICE = 10;
    // Extra money for a good cocktail served quickly.
    private static final int SPEED_BONUS_PRICE = 5;
    // The accuracy a cocktail needs to earn the speed bonus.
    private static final int SPEED_BONUS_MIN_ACCURACY = 75;
    // The share of the customer's waiting time that must still be left for the speed bonus.
    private static final float SPEED_BONUS_MIN_TIME_LEFT = 0.5f;
    private static final int MAX_ACCURACY = 100;

    /**
     * Accuracy is the points earned out of the recipe's score marker, as a percentage from 0 to
     * 100. Each recipe ingredient earns a point when poured and another when the amount is right,
     * each recipe action and garnish found earns one, and the right glass earns one; each
     * ingredient, action or garnish the recipe doesn't have costs one. For example, a recipe with
     * 3 ingredients, 2 actions and 1 garnish has a marker of 10; getting all but one amount right
     * earns 9 points, or 90%, which pays 9, plus 5 if served with over half the time left.
     *
     * @param timeLeft the customer's remaining waiting time as a fraction, from 1 down to 0
     */
    public CocktailEvaluationResult evaluateCocktailDrink(CocktailRecipe recipe, CocktailDrink drink, float timeLeft) {
        int points = 0;

        Map<Ingredient, Integer> pouredIngredients = drink.getIngredients();
        for (Map.Entry<Ingredient, Integer> recipeIngredient : recipe.getIngredientMap().entrySet()) {
            Integer pouredAmount = pouredIngredients.get(recipeIngredient.getKey());
            if (pouredAmount != null) {
                points++;
                // The match must be exact: 45 ml poured against 50 earns only the point for
                // pouring.
                if (pouredAmount.equals(recipeIngredient.getValue())) {
                    points++;
                }
            }
        }
        for (ActionType action : recipe.getActions()) {
            // contains counts a recipe action once, however often it was done.
            if (drink.getActions().contains(action)) {
                points++;
            }
        }
        for (GarnishType garnish : recipe.getGarnishes()) {
            if (drink.getGarnishes().contains(garnish)) {
                points++;
            }
        }
        if (recipe.getGlassType() == drink.getGlassType()) {
            points++;
        }

        // Anything added that the recipe doesn't call for costs a point each time it was added.
        for (Ingredient ingredient : pouredIngredients.keySet()) {
            if (!recipe.getIngredientMap().containsKey(ingredient)) {
                points--;
            }
        }
        for (ActionType action : drink.getActions()) {
            if (!recipe.getActions().contains(action)) {
                points--;
            }
        }
        for (GarnishType garnish : drink.getGarnishes()) {
            if (!recipe.getGarnishes().contains(garnish)) {
                points--;
            }
        }

        // Integer division truncates before the clamp, so 2 points out of 3 gives 66. Negative
        // points become 0. A score marker of 0 throws ArithmeticException.
        int accuracy = Math.max(0, Math.min(MAX_ACCURACY, points * MAX_ACCURACY / recipe.getScoreMarker()));
        // Both bounds differ: exactly 75% accuracy qualifies, but exactly half the time left does
        // not.
        boolean speedBonus = accuracy >= SPEED_BONUS_MIN_ACCURACY && timeLeft > SPEED_BONUS_MIN_TIME_LEFT;

        // Below 10% accuracy the price rounds down to 0, so nothing is earned.
        int score = accuracy * MAX_COCKTAIL_PRICE / MAX_ACCURACY;
        if (speedBonus) {
            score += SPEED_BONUS_PRICE;
        }
        return new CocktailEvaluationResult(score, accuracy, speedBonus);
    }
}
