package com.lanvotro.cocktailbar.game.recipes;

import com.lanvotro.cocktailbar.game.ingredient.Ingredient;

/**
 * One ingredient line of a recipe: the ingredient and its measure in ml.
 */
public class IngredientStep {

    private final Ingredient ingredient;
    /**
     * Millilitres as given. There is no range check, so zero or negative amounts pass through
     * unchanged.
     */
    private final int amount;

    public IngredientStep(Ingredient ingredient, int amount) {
        this.ingredient = ingredient;
        this.amount = amount;
    }

    public Ingredient getIngredient() {
        return ingredient;
    }

    public int getAmount() {
        return amount;
    }
}
