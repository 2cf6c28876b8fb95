/*
 * Builds a GameContext for a requested mode. Only CHALLENGE_CLASSIC is built, and every other mode
 * gets null. The classic challenge gets ten levels numbered 1 to 10, plus two theme rewards. The
 * free-play builder makes a single level 0 and takes its recipe collections from the unlocked
 * modes.
 */
package com.lanvotro.cocktailbar.game.context;

import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.level.Level;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.recipes.RecipeCollection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameContextRepository {

    public GameContext getGameContextForGameMode(GameMode gameMode) {
        if (GameMode.CHALLENGE_CLASSIC == gameMode) {
            return buildClassicChallengeContext(gameMode);
        } else {
            return null;
        }

    }

    private GameContext buildFreePlayContext(GameMode mode, Set<GameMode> unlockedGameModes, int maxShotCount, float stagger) {
        List<RecipeCollection> recipeCollections = new ArrayList<>();
        recipeCollections.add(RecipeCollection.FREEPLAY);
        // Each unlocked mode's name must match a RecipeCollection constant, such as
        // CHALLENGE_CLASSIC, or valueOf throws IllegalArgumentException.
        unlockedGameModes.forEach(g -> recipeCollections.add(RecipeCollection.valueOf(g.name())));

        List<Level> levels = new ArrayList<>();
        // Level 0 has no level 1 after it, so getNextLevel returns null in this context.
        levels.add(new Level(0, maxShotCount, 0, 1f, stagger));

        return new AbstractGameContext(mode, levels, levels.get(0), recipeCollections, new HashSet<>(), new HashSet<>());
    }

    private GameContext buildClassicChallengeContext(GameMode gameMode) {
        List<RecipeCollection> recipeCollections = new ArrayList<>();
        recipeCollections.add(RecipeCollection.FREEPLAY);
        recipeCollections.add(RecipeCollection.CHALLENGE_CLASSIC);

        List<Level> levels = new ArrayList<>();
        // Level numbers run from 1 to 10 in order, and getNextLevel steps through them by number
        // plus one. They must stay unique and consecutive for progression to reach level 10.
        levels.add(new Level(1, 1, 100, 2f, 1));
        levels.add(new Level(2, 1, 120, 1.75f, 1));
        levels.add(new Level(3, 1, 140, 1.5f, 1));
        levels.add(new Level(4, 2, 160, 2f, 4));
        levels.add(new Level(5, 2, 180, 1.5f, 3));
        levels.add(new Level(6, 2, 200, 1.25f, 2));
        levels.add(new Level(7, 3, 220, 2f, 4));
        levels.add(new Level(8, 3, 250, 1.5f, 3));
        levels.add(new Level(9, 3, 275, 1.25f, 2));
        levels.add(new Level(10, 4, 375, 2f, 5));

        Set<BarStyleTheme> themeRewards = new HashSet<>();
        themeRewards.add(BarStyleTheme.AFTER_HOURS);
        themeRewards.add(BarStyleTheme.TROPICAL);

        // Play starts at level 1, the first entry, and this mode has no game mode rewards.
        return new AbstractGameContext(gameMode, levels, levels.get(0), recipeCollections, themeRewards, new HashSet<>());
    }

}
