package com.lanvotro.cocktailbar.game.gameplay;

/**
 * The broad kind of game: challenge games have levels, XP and timeouts, free play has none of
 * them. The display name is loaded from the string resources at start-up.
 */
public enum GameType {
    FREEPLAY,
    CHALLENGE;

    /**
     * Not set by the constructor, so it stays null until setDisplayName is called.
     */
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Each constant is one shared instance, so the name set here is seen wherever the type is
     * used.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
