/*
 * Checks how an IngredientItem steps its pour volume and how deselecting restores it. Volume moves
 * by 5 up to 25 and by 25 above that, held between 5 and 200. A selected item that was moved and
 * resized goes back to its shelf position and default volume when deselected.
 */
package com.lanvotro.cocktailbar.game.ingredient;

import static org.junit.Assert.*;

import com.lanvotro.cocktailbar.game.options.UserGameOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IngredientItemTest {

    private static IngredientItem item(Ingredient ingredient) {
        UserGameOptions options = new UserGameOptions();
        options.setShowIngredientLabels(false); // the label would need GameActivity's names
        return new IngredientItem(ingredient, RuntimeEnvironment.getApplication().getResources(), options);
    }

    @Test
    public void volumeStepsByFiveBelowTwentyFiveAndByTwentyFiveAboveWithinFiveTo200() {
        IngredientItem vodka = item(Ingredient.VODKA); // pours 25 ml by default
        // From 25 each decrease takes 5, and at 5 a further decrease stays at 5.
        int[] down = {20, 15, 10, 5, 5};
        for (int expected : down) {
            vodka.decreaseVolume();
            assertEquals("down to " + expected, expected, vodka.getCurrentPourVolume());
        }
        // Back up by 5 to 25, then by 25 to 200, and one more increase leaves 200.
        int[] up = {10, 15, 20, 25, 50, 75, 100, 125, 150, 175, 200, 200};
        for (int expected : up) {
            vodka.increaseVolume();
            assertEquals("up to " + expected, expected, vodka.getCurrentPourVolume());
        }

        IngredientItem banana = item(Ingredient.BANANA_LIQUEUR); // pours 50 ml by default
        // At 50 a decrease takes a whole 25, not 5.
        banana.decreaseVolume();
        assertEquals(25, banana.getCurrentPourVolume());
    }

    @Test
    public void deselectingPutsTheVolumeAndPositionBack() {
        IngredientItem vodka = item(Ingredient.VODKA);
        // The default shelf position plus 10 gives a point inside the item while it sits at home.
        float homeX = Ingredient.VODKA.getDefaultXPosition() + 10;
        float homeY = Ingredient.VODKA.getDefaultYPosition() + 10;

        vodka.setSelected(true);
        vodka.increaseVolume();
        vodka.increaseVolume();
        // Two increases take 25 to 75, and update moves the item to (300, 300), away from home.
        vodka.update(300, 300);
        assertEquals(75, vodka.getCurrentPourVolume());
        assertFalse(vodka.isPressed(homeX, homeY));

        vodka.setSelected(false);
        // Deselecting puts the volume back to the default 25 and the item back home, so it is hit
        // at home and missed at (310, 310).
        assertEquals(25, vodka.getCurrentPourVolume());
        assertTrue("back on its shelf", vodka.isPressed(homeX, homeY));
        assertFalse(vodka.isPressed(310, 310));
    }
}
