package com.lanvotro.cocktailbar.game.gameplay;

/**
 * The state of play within the main game screen. Only PLAYING lets the bar take gestures and
 * advance; every other state shows the in-play dialog over a veil.
 */
public enum GamePlayState {
    /**
     * Waits for the play button in the in-play dialog.
     */
    READY,
    PLAYING,
    PAUSED,
    GAME_OVER_WON,
    GAME_OVER_LOST
}
