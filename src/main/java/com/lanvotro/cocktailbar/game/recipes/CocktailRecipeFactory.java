/*
 * Picks the recipe to serve next from a fixed list. Free play draws from the whole list. Challenge
 * mode draws from two snapshots built by setLevel, one with the current level's recipes and one
 * with lower levels' recipes, and alternates between them. The snapshots change only when setLevel
 * runs, so it must be called again after the context's current level changes.
 */
package com.lanvotro.cocktailbar.game.recipes;

import android.util.Log;

import com.lanvotro.cocktailbar.game.context.GameContext;
import com.lanvotro.cocktailbar.game.gameplay.GameType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CocktailRecipeFactory {

    private final List<CocktailRecipe> cocktailRecipes;
    private final GameContext gameContext;
    private final List<CocktailRecipe> previousLevelRecipes;
    private final List<CocktailRecipe> currentLevelRecipes;
    /**
     * Flipped on each challenge draw, so the first draw comes from the current level, the next
     * from lower levels, and so on.
     */
    private boolean useCurrentLevel = true;

    public CocktailRecipeFactory(List<CocktailRecipe> cocktailRecipes, GameContext gameContext) {
        this.cocktailRecipes = cocktailRecipes;
        this.gameContext = gameContext;
        this.previousLevelRecipes = new ArrayList<>();
        this.currentLevelRecipes = new ArrayList<>();
        setLevel();
    }

    public void setLevel() {

        if (GameType.CHALLENGE == gameContext.getGameMode().getGameType()){
            updateRecipeLists();
        }
    }


    public CocktailRecipe getRandomCocktailRecipe() {
        if (GameType.CHALLENGE == gameContext.getGameMode().getGameType()){
            return getRecipeForChallengeLevel();
        }

        return getRecipeForFreePlay();
    }

    private CocktailRecipe getRecipeForFreePlay() {
        // Math.random() is in [0,1), so the cast gives an index from 0 to size-1; with 4 recipes,
        // 0.99 gives 3.96 and index 3.
        int random = (int) (Math.random() * cocktailRecipes.size());
        return cocktailRecipes.get(random);
    }

    private CocktailRecipe getRecipeForChallengeLevel() {
        Log.v("CocktailRecipeFactory","getting recipe for challenge");
        if (useCurrentLevel){
            useCurrentLevel =false;
            int random = (int) (Math.random() * currentLevelRecipes.size());
            return currentLevelRecipes.get(random);
        } else {
            useCurrentLevel =true;
            int random = (int) (Math.random() * previousLevelRecipes.size());
            return previousLevelRecipes.get(random);
        }
    }

    /**
     * Recipes above the current level go into neither list; at level 3, levels 1 and 2 fill the
     * previous list and level 3 fills the current one. Clearing first keeps repeated calls from
     * duplicating entries.
     */
    private void updateRecipeLists(){

        previousLevelRecipes.clear();
        currentLevelRecipes.clear();

        // get previous levels recipes
        previousLevelRecipes.addAll(cocktailRecipes.stream()
                .filter(r -> r.getLevelNumber() < gameContext.getCurrentLevel().getLevelNumber())
                .collect(Collectors.toList()));

        // get current levels recipes
        currentLevelRecipes.addAll(cocktailRecipes.stream()
                .filter(r -> r.getLevelNumber() == gameContext.getCurrentLevel().getLevelNumber())
                .collect(Collectors.toList()));

        // on the first level there are no previous recipes, so reuse the current ones
        if (gameContext.getCurrentLevel().getLevelNumber() == 1){
            previousLevelRecipes.addAll(currentLevelRecipes);
        }
    }
}
