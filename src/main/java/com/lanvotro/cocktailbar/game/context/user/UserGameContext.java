/*
 * Gathers a player's state across modes: their options, one saved game per game mode, and the sets
 * of unlocked themes, unlocked modes and completed games. The constructor keeps the sets it is
 * given rather than copies, so the add methods change the caller's sets as well. When those are
 * the repositories' sets, their save methods write the additions.
 */
package com.lanvotro.cocktailbar.game.context.user;

import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;
import com.lanvotro.cocktailbar.game.savedgame.SavedGame;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserGameContext {

    /**
     * Starts empty. setSavedGameMap replaces it entirely, and later setSavedGameForGameMode calls
     * write into the replacement map.
     */
    private Map<GameMode, SavedGame> savedGameMap;
    private final UserGameOptions userGameOptions;
    private final Set<BarStyleTheme> unlockedThemes;
    private final Set<GameMode> unlockedGameModes;
    private final Set<GameMode> completedGames;

    public UserGameContext(UserGameOptions userGameOptions, Set<BarStyleTheme> unlockedThemes, Set<GameMode> unlockedGameModes,
                           Set<GameMode> completedGames) {
        this.userGameOptions = userGameOptions;
        savedGameMap = new HashMap<>();
        this.unlockedThemes = unlockedThemes;
        this.unlockedGameModes = unlockedGameModes;
        this.completedGames = completedGames;
    }

    public SavedGame getSavedGameForGameMode(GameMode gameMode) {
        // Returns null for a mode that has no saved game.
        return savedGameMap.get(gameMode);
    }

    public Collection<SavedGame> getSavedGames() {
        // Returns a view of the map's values, which reflects later puts into that map.
        return savedGameMap.values();
    }

    public Set<GameMode> getCompletedGames() {
        return completedGames;
    }

    public void setSavedGameForGameMode(GameMode gameMode, SavedGame savedGame) {
        // Each mode holds one saved game, so saving again for the same mode replaces the earlier
        // one.
        savedGameMap.put(gameMode, savedGame);
    }

    public void setSavedGameMap(Map<GameMode, SavedGame> savedGameMap) {
        this.savedGameMap = savedGameMap;
    }

    public UserGameOptions getUserGameOptions() {
        return userGameOptions;
    }

    public Set<BarStyleTheme> getUnlockedThemes() {
        return unlockedThemes;
    }

    public Set<GameMode> getUnlockedGameModes() {
        return unlockedGameModes;
    }

    public void addUnlockedGameMode(Set<GameMode> gameModes) {
        // Modes that are already present are ignored by the set.
        unlockedGameModes.addAll(gameModes);
    }

    public void addUnlockedStyleTheme(Set<BarStyleTheme> themes) {
        // Themes that are already unlocked are left as they are.
        unlockedThemes.addAll(themes);
    }

    public void addCompletedGame(GameMode gameMode) {
        // Adding a game that is already completed has no effect, because the set keeps each mode
        // once.
        completedGames.add(gameMode);
    }

}
