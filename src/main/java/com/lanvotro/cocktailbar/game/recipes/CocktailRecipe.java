package com.lanvotro.cocktailbar.game.recipes;

import com.lanvotro.cocktailbar.game.actions.ActionType;
import com.lanvotro.cocktailbar.game.garnishes.GarnishType;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.ingredient.Ingredient;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Model class for a cocktail recipe. All data for making a cocktail is stored here
 */

public class CocktailRecipe {

    private final String key;
    private final String name;
    private final GlassType glassType;
    private final int levelNumber;
    private final Map<Ingredient,Integer> ingredientMap;
    private final List<ActionType> actions;
    private final List<GarnishType> garnishes;
    private int scoreMarker;

    /**
     *  Constructor for all cocktail recipe data
     * @param key  Game cocktail recipe key
     * @param name Game cocktail recipe name
     * @param glassType Game glass type for the cocktail
     * @param levelNumber the level that the cocktail should be available at
     * @param ingredientMap an ordered map of ingredients to their measure
     * @param actions a list of actions required to make the cocktail
     * @param garnishes a list of garnishes to add to the finished cocktail
     */
    public CocktailRecipe(String key, String name, GlassType glassType, int levelNumber, Map<Ingredient,Integer> ingredientMap, List<ActionType> actions, List<GarnishType> garnishes) {
        this.key = key;
        this.name = name;
        this.glassType = glassType;
        this.levelNumber = levelNumber;
        this.ingredientMap = ingredientMap;
        this.actions = actions;
        this.garnishes = garnishes;

        // Score marker counts each ingredient twice, each action and garnish once, plus one; e.g.
        // 3 ingredients, 2 actions, 1 garnish gives 6 + 2 + 1 + 1 = 10. It is fixed at
        // construction, so later changes to the passed collections do not update it.
        scoreMarker = ingredientMap.size() * 2;
        scoreMarker += actions.size();
        scoreMarker += garnishes.size();
        scoreMarker += 1;
    }

    public double getAbv() {
        return 0;
    }

    /**
     * Ten time units per ingredient, action and garnish, with a floor of 45; e.g. 2 ingredients
     * and 1 action give 30, raised to 45, while 3, 2 and 1 give 60.
     */
    public int getTimeToMake(){
        int time = ingredientMap.size() * 10;
        time += actions.size() * 10;
        time += garnishes.size() * 10;
        if (time < 45){
            time = 45;
        }
        return time;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public GlassType getGlassType() {
        return glassType;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public Map<Ingredient, Integer> getIngredientMap() {
        return ingredientMap;
    }

    public List<ActionType> getActions() {
        return actions;
    }

    public List<GarnishType> getGarnishes() {
        return garnishes;
    }

    public int getScoreMarker() {
        return scoreMarker;
    }

    /**
     * Recipes are equal when their keys match, whatever their other fields hold; a null key throws
     * here when the recipe is on the left side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CocktailRecipe)) return false;
        CocktailRecipe that = (CocktailRecipe) o;
        return getKey().equals(that.getKey());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getKey());
    }


}
