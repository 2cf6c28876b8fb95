/*
 * Defines the session state for a game mode. It gives read access to the mode, levels, recipes and
 * rewards, and has setters for the current level, the recipes, the user context and the saved
 * game, which are filled in after construction.
 */
package com.lanvotro.cocktailbar.game.context;

import com.lanvotro.cocktailbar.game.context.user.UserGameContext;
import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.level.Level;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;
import com.lanvotro.cocktailbar.game.recipes.RecipeCollection;
import com.lanvotro.cocktailbar.game.savedgame.SavedGame;

import java.util.List;
import java.util.Set;

public interface GameContext {
    GameMode getGameMode();
    List<CocktailRecipe> getCocktailRecipes();
    /**
     * In AbstractGameContext this is the level numbered one above the current one, or null.
     */
    Level getNextLevel();
    Level getCurrentLevel();
    String getLevelNumberAsString();
    List<RecipeCollection> getRecipeCollections();
    UserGameContext getUserGameContext();
    SavedGame getSavedGame();
    Level getLevelByNumber(int level);
    Set<BarStyleTheme> getThemeRewards();
    Set<GameMode> getGameModeRewards();
    void setRecipes(List<CocktailRecipe> cocktailRecipes);
    void setCurrentLevel(Level level);
    void setUserGameContext(UserGameContext userGameContext);
    void setSavedGame(SavedGame savedGame);

}
