package com.lanvotro.cocktailbar.game.gameplay;

/**
 * A playable scenario. The constant names are written to the save, unlock and completed-game
 * files and matched against RecipeCollection names, so renaming one breaks those files.
 */
public enum GameMode {
    CHALLENGE_CLASSIC(GameType.CHALLENGE, 3);

    private final GameType gameType;
    // The number of difficulty icons the new game screen draws for this mode.
    private final int difficultyRating;
    /**
     * The display name and description are not set by the constructor, so they stay null until
     * the activity loads them from the string resources.
     */
    private String displayName;
    private String descriptionString;

    GameMode(GameType gameType, int difficultyRating) {
        this.gameType = gameType;
        this.difficultyRating = difficultyRating;
    }

    public GameType getGameType() {
        return gameType;
    }

    public int getDifficultyRating() {
        return difficultyRating;
    }

    /**
     * Null until the activity loads it, and InPlayDialog reads it when built, so that load must
     * come first.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * An enum constant is one shared instance, so this name is seen by every user of the mode.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescriptionString() {
        return descriptionString;
    }

    public void setDescriptionString(String descriptionString) {
        this.descriptionString = descriptionString;
    }
}
