/*
 * Holds the session state for one game mode: a list of levels, a pointer to the current level, the
 * recipe collections, and the theme and mode rewards. Levels are found by their level number
 * rather than their position in the list. Recipes, the user context and the saved game start as
 * null. They stay null until their setters are called after construction. The current level moves
 * only through setCurrentLevel, and getNextLevel works from whatever level that pointer holds.
 */
package com.lanvotro.cocktailbar.game.context;

import com.lanvotro.cocktailbar.game.context.user.UserGameContext;
import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.gameplay.GameType;
import com.lanvotro.cocktailbar.game.level.Level;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;
import com.lanvotro.cocktailbar.game.recipes.RecipeCollection;
import com.lanvotro.cocktailbar.game.savedgame.SavedGame;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public class AbstractGameContext implements GameContext {

    private final GameMode gameMode;
    private final List<Level> levels;
    private Set<BarStyleTheme> themeRewards;
    private Set<GameMode> gameModeRewards;
    private final List<RecipeCollection> recipeCollections;
    /**
     * Set only by setRecipes, so getCocktailRecipes returns null until that call.
     */
    private List<CocktailRecipe> cocktailRecipes;
    /**
     * Must be non-null before getNextLevel or getLevelNumberAsString is called, because both read
     * its level number.
     */
    private Level currentLevel;
    private SavedGame savedGame;
    private UserGameContext userGameContext;

    public AbstractGameContext(GameMode gameMode, List<Level> levels, Level currentLevel, List<RecipeCollection> recipeCollections,
                               Set<BarStyleTheme> themeRewards, Set<GameMode> gameModeRewards) {
        this.gameMode = gameMode;
        this.levels = levels;
        this.currentLevel = currentLevel;
        this.recipeCollections = recipeCollections;
        this.themeRewards = themeRewards;
        this.gameModeRewards = gameModeRewards;
    }

    @Override
    public Level getNextLevel() {
        // Searches by number, not by index. With levels 1 to 10 and a current level of 10, there
        // is no level 11, so the result is null.
        return levels.stream().filter(l -> l.getLevelNumber() == currentLevel.getLevelNumber() + 1)
                .findFirst().orElse(null);
    }

    @Override
    public Level getCurrentLevel() {
        return this.currentLevel;
    }

    @Override
    public GameMode getGameMode() {
        return this.gameMode;
    }

    @Override
    public List<CocktailRecipe> getCocktailRecipes() {
        return this.cocktailRecipes;
    }

    @Override
    public String getLevelNumberAsString() {
        // Only challenge-type modes show a number. A current level of 3 in a challenge gives "3",
        // and any other game type gives an empty string.
        if (GameType.CHALLENGE == gameMode.getGameType()) {
            return Integer.toString(currentLevel.getLevelNumber());
        } else {
            return "";
        }
    }

    @Override
    public List<RecipeCollection> getRecipeCollections() {
        return this.recipeCollections;
    }

    @Override
    public UserGameContext getUserGameContext() {
        return this.userGameContext;
    }

    @Override
    public SavedGame getSavedGame() {
        return this.savedGame;
    }

    @Override
    public Level getLevelByNumber(int level) {
        // Returns the first level whose number equals the argument, or null when none does. For
        // example, 11 finds nothing in the classic challenge list.
        Optional<Level> levelOptional = levels.stream().filter(l -> l.getLevelNumber() == level).findFirst();
        if (levelOptional.isPresent()) {
            return levelOptional.get();
        }
        levels.get(0);
        return null;
    }

    @Override
    public Set<BarStyleTheme> getThemeRewards() {
        return this.themeRewards;
    }

    @Override
    public Set<GameMode> getGameModeRewards() {
        return this.gameModeRewards;
    }

    @Override
    public void setRecipes(List<CocktailRecipe> cocktailRecipes) {
        this.cocktailRecipes = cocktailRecipes;
    }

    @Override
    public void setCurrentLevel(Level level) {
        this.currentLevel = level;
    }

    @Override
    public void setUserGameContext(UserGameContext userGameContext) {
        this.userGameContext = userGameContext;
    }

    @Override
    public void setSavedGame(SavedGame savedGame) {
        this.savedGame = savedGame;
    }

}
