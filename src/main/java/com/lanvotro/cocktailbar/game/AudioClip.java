/*
 * Pairs each sound effect with its raw audio resource. It also holds the SoundPool sound ID that
 * CocktailBarGame.loadAudioClips assigns at startup and that playSoundEffect then plays.
 */
package com.lanvotro.cocktailbar.game;

import com.lanvotro.cocktailbar.R;

public enum AudioClip {
    NEW_GAME(R.raw.new_game),
    NEW_GLASS(R.raw.new_cocktail),
    TRASH(R.raw.trash),
    GLASS_SELECTED(R.raw.glass_selected),
    POUR(R.raw.pour),
    SHAKE(R.raw.shaker),
    STIR(R.raw.stir4),
    ICE_GLASS(R.raw.iceglass),
    CASH(R.raw.cash),
    TIMEOUT(R.raw.too_slow),
    BOO(R.raw.boo),
    CLICK(R.raw.click);

    /**
     * Stays -1 until a pool load assigns an ID. It lives on the enum constant, so every user of
     * that constant sees the same value.
     */
    private int soundId = -1;
    private final int audioResourceId;

    AudioClip(int soundResourceId) {
        this.audioResourceId = soundResourceId;
    }

    public int getAudioResourceId() {
        return audioResourceId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public int getSoundId() {
        return soundId;
    }
}
