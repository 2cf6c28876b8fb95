package com.lanvotro.cocktailbar.game.cocktail;

import android.graphics.Canvas;

import com.lanvotro.cocktailbar.framework.UpdatableGameItem;
import com.lanvotro.cocktailbar.game.actions.ActionType;
import com.lanvotro.cocktailbar.game.garnishes.GarnishType;
import com.lanvotro.cocktailbar.game.glasses.AbstractGlass;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.ingredient.Ingredient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A drink being made: its glass on the bar, the bar position it holds, and everything put into it,
 * kept for the evaluator to compare with a recipe.
 */
public class CocktailDrink implements UpdatableGameItem {

    private final int id;
    private final AbstractGlass glass;
    /**
     * The glass type can change after the drink is made, and this value, not the glass object, is
     * what the evaluator compares with the recipe.
     */
    private GlassType glassType;
    // In pouring order; the value is the total ml poured of that ingredient.
    private final Map<Ingredient, Integer> ingredients = new LinkedHashMap<>();
    /**
     * Both lists keep order and repeats, and the evaluator charges a point for every entry the
     * recipe lacks, so shaking twice when the recipe has no shake costs two.
     */
    private final List<ActionType> actions = new ArrayList<>();
    private final List<GarnishType> garnishes = new ArrayList<>();

    /**
     * The id is the bar position the glass was made at, which the factory frees when the drink is
     * served or trashed.
     */
    public CocktailDrink(int id, GlassType glassType, AbstractGlass glass) {
        this.id = id;
        this.glassType = glassType;
        this.glass = glass;
    }

    public void draw(Canvas canvas) {
        glass.draw(canvas);
    }

    /**
     * Pouring the same ingredient again adds to its volume. The record keeps every ml poured, even
     * when the glass is already full.
     */
    public void addIngredient(Ingredient ingredient, int volume) {
        // Pouring 20 and then 30 of the same ingredient records 50, and only an exact match with
        // the recipe amount earns the amount point.
        ingredients.merge(ingredient, volume, Integer::sum);
        glass.addContents(ingredient.getColour(), ingredient.getTransparency(), volume);
    }

    public void addAction(ActionType actionType) {
        actions.add(actionType);
    }

    public void addGarnish(GarnishType garnishType) {
        garnishes.add(garnishType);
    }

    /**
     * A held drink looks the same as one standing on the bar, so selection changes nothing here.
     */
    @Override
    public void setSelected(boolean selected) {
    }

    /**
     * Moves the glass, with its stirrer, so its top-left corner is under the finger.
     */
    @Override
    public void update(float x, float y) {
        glass.update(x, y);
    }

    @Override
    public boolean isPressed(float x, float y) {
        return glass.getBoundingBox().contains(x, y);
    }

    public AbstractGlass getGlass() {
        return glass;
    }

    public int getId() {
        return id;
    }

    public GlassType getGlassType() {
        return glassType;
    }

    public void setGlassType(GlassType glassType) {
        this.glassType = glassType;
    }

    public Map<Ingredient, Integer> getIngredients() {
        // This and the two getters below return the live collections, so a caller's changes alter
        // the drink's record.
        return ingredients;
    }

    public List<ActionType> getActions() {
        return actions;
    }

    public List<GarnishType> getGarnishes() {
        return garnishes;
    }
}
