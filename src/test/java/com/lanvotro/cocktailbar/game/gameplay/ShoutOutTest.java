/*
 * Checks ShoutOut.getShoutOutText against accuracy values, the edges of each band from 60 up and
 * sample points below 50, where −1 means no shout-out for 50 through 59.
 */
package com.lanvotro.cocktailbar.game.gameplay;

import static org.junit.Assert.*;

import com.lanvotro.cocktailbar.R;

import org.junit.Test;

public class ShoutOutTest {

    @Test
    public void accuracyBandsPickTheirShoutOutAndFiftiesHaveNone() {
        // Each pair is an accuracy and the expected string id: only 100 is perfect, 90 to 99
        // great, 80 to 89 good job, 70 to 79 nice, 60 sweet, and 0 to 9 nasty.
        int[][] cases = {
                {100, R.string.perfect}, {99, R.string.great}, {90, R.string.great}, {89, R.string.good_job},
                {80, R.string.good_job}, {79, R.string.nice}, {70, R.string.nice}, {60, R.string.sweet},
                {59, -1}, {50, -1}, {49, R.string.intriguing}, {30, R.string.unique}, {20, R.string.strange},
                {10, R.string.bizarre}, {9, R.string.nasty}, {0, R.string.nasty}};
        for (int[] c : cases) {
            assertEquals("accuracy " + c[0], c[1], ShoutOut.getShoutOutText(c[0]));
        }
    }
}
