package com.lanvotro.cocktailbar.game.gameplay;

import com.lanvotro.cocktailbar.R;

/**
 * Picks the shout-out shown after the money for a served cocktail. Accuracy falls into bands ten
 * points wide; 100 has a band of its own and 50 to 59 has no shout-out.
 */
public final class ShoutOut {

    // Returned for a band that has no shout-out.
    public static final int NO_SHOUT_OUT = -1;

    /**
     * Only static use; no instances.
     */
    private ShoutOut() {
    }

    /**
     * Returns the string id for the accuracy's band, such as R.string.nice for 70 to 79 or
     * R.string.nasty for anything below 10, or -1 when the band has none.
     */
    public static int getShoutOutText(int accuracy) {
        // Any accuracy from 100 up is perfect, and any negative one falls through to nasty.
        if (accuracy >= 100) {
            return R.string.perfect;
        }
        if (accuracy >= 90) {
            return R.string.great;
        }
        if (accuracy >= 80) {
            return R.string.good_job;
        }
        if (accuracy >= 70) {
            return R.string.nice;
        }
        if (accuracy >= 60) {
            return R.string.sweet;
        }
        if (accuracy >= 50) {
            // Callers must test for NO_SHOUT_OUT before using the result as a string id.
            return NO_SHOUT_OUT;
        }
        if (accuracy >= 40) {
            return R.string.intriguing;
        }
        if (accuracy >= 30) {
            return R.string.unique;
        }
        if (accuracy >= 20) {
            return R.string.strange;
        }
        if (accuracy >= 10) {
            return R.string.bizarre;
        }
        return R.string.nasty;
    }
}
