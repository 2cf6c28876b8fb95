/*
 * Drives CustomerModel at chosen classic-challenge levels and checks arrival timing, serving and
 * timeouts. modelAtLevel wires a GameContext, its recipes and a CustomerFactory into the model.
 * play advances it in 0.1 s frames, seated and count probe it by tapping each of the eight seats,
 * and drinkAt places a highball at a point to try a serve. Arrivals, served recipes and freed
 * seats are seen only through these taps. Timeouts are seen through a GameScore, a counting
 * MessageManager and the shadowed SoundPool.
 */
package com.lanvotro.cocktailbar.game.customers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.AudioClip;
import com.lanvotro.cocktailbar.game.cocktail.CocktailDrink;
import com.lanvotro.cocktailbar.game.cocktail.CocktailFactory;
import com.lanvotro.cocktailbar.game.context.GameContext;
import com.lanvotro.cocktailbar.game.context.GameContextRepository;
import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.glasses.shaker.ShakerFactory;
import com.lanvotro.cocktailbar.game.glasses.stirrer.StirrerFactory;
import com.lanvotro.cocktailbar.game.level.Level;
import com.lanvotro.cocktailbar.game.messagemanager.MessageManager;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipeFactory;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipeRepository;
import com.lanvotro.cocktailbar.game.recipes.RecipeCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerModelTest {

    // The x of the eight seats; a customer is 50 wide and stands from y 200 to 360.
    private static final int[] SEATS = {100, 180, 260, 340, 420, 500, 580, 660};

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built under Robolectric, so its shadow records each playback and the timeout test can count
     * the sounds played.
     */
    private final SoundPool soundPool = new SoundPool.Builder().build();

    /**
     * Recipes are loaded into the context and its current level set before the factories are
     * built; the recipe factory reads that same context, and the options stay at their defaults.
     */
    private CustomerModel modelAtLevel(int levelNumber) {
        GameContext gameContext = new GameContextRepository().getGameContextForGameMode(GameMode.CHALLENGE_CLASSIC);
        gameContext.setRecipes(new CocktailRecipeRepository(context.getResources())
                .getCocktailRecipes(RecipeCollection.CHALLENGE_CLASSIC));
        Level level = gameContext.getLevelByNumber(levelNumber);
        gameContext.setCurrentLevel(level);
        CustomerFactory customerFactory = new CustomerFactory(context.getResources(),
                new CocktailRecipeFactory(gameContext.getCocktailRecipes(), gameContext), level);
        return new CustomerModel(customerFactory, level, soundPool, new UserGameOptions());
    }

    private static void play(CustomerModel model, float seconds) {
        // Math.round keeps the frame count exact when seconds times ten is not a whole float: 1.5
        // s gives 15 frames and 0.5 s gives 5.
        for (int frame = 0; frame < Math.round(seconds * 10); frame++) {
            model.update(0.1f);
        }
    }

    /** Taps every seat; returns the seats where a customer answered, adding their recipes to asked. */
    private static List<Integer> seated(CustomerModel model, List<CocktailRecipe> asked) {
        // Each tap lands at x + 25, the middle of a 50-wide customer, and y 280, inside the 200 to
        // 360 band, so it falls inside any customer at that seat.
        List<Integer> seats = new ArrayList<>();
        for (int x : SEATS) {
            CocktailRecipe recipe = model.checkForCustomerPressed(
                    new GestureMotionEvent(x + 25, 280, GestureMotionEvent.GameGesture.SINGLE_TAP_CONFIRMED));
            if (recipe != null) {
                seats.add(x);
                asked.add(recipe);
            }
        }
        return seats;
    }

    private static int count(CustomerModel model) {
        // Only the number of answering seats matters here; the recipes go into a throwaway list.
        return seated(model, new ArrayList<>()).size();
    }

    private CocktailDrink drinkAt(float x, float y) {
        // The default theme supplies the shaker and stirrer styles; update moves the drink, and
        // its position decides whom a serve reaches.
        BarStyleTheme theme = BarStyleTheme.DEFAULT;
        CocktailDrink drink = new CocktailFactory(new ShakerFactory(theme.getShakerStyle()),
                new StirrerFactory(theme.getStirrerStyle()), context.getResources()).getCocktail(GlassType.HIGHBALL);
        drink.update(x, y);
        return drink;
    }

    @Test
    public void customersArriveAfterTheDelayUpToTheLevelsLimit() {
        CustomerModel model = modelAtLevel(6); // at most 2 customers
        // After 1.0 s nobody has come, and by 1.5 s the first has, which puts the first delay
        // between those two times.
        play(model, 1.0f);
        assertEquals("before the first delay", 0, count(model));
        play(model, 0.5f);
        assertEquals("after the first delay", 1, count(model));
        // The second customer has not come 3 s after the first check, but has come by 19.5 s in
        // all.
        play(model, 3f);
        assertEquals("the next one waits longer", 1, count(model));
        play(model, 15f);
        assertEquals(2, count(model));
        // A further minute of play still shows two, the cap this level sets.
        play(model, 60f);
        assertEquals("never more than the level allows", 2, count(model));
    }

    @Test
    public void servingACustomerReturnsTheirRecipeAndFreesThePlace() {
        CustomerModel model = modelAtLevel(1); // one customer at a time
        // 1.5 s is past the first delay, so one customer is seated and get(0) is their seat.
        play(model, 1.5f);
        List<CocktailRecipe> asked = new ArrayList<>();
        int seat = seated(model, asked).get(0);

        // At x 0 and y 450 the drink is left of the first seat and below the 200 to 360 band.
        assertNull("a drink away from customers serves nobody", model.checkForCustomerServed(drinkAt(0, 450)));
        assertEquals(1, count(model));

        play(model, 2f);
        // A serve at the seat's x and y 250 must return the very recipe object the customer gave
        // on the tap.
        assertSame(asked.get(0), model.checkForCustomerServed(drinkAt(seat, 250)));
        // The customer sat between 2 and 3.5 s of the 90 s wait given below, so about 0.96 to 0.98
        // of the time is left.
        assertTrue("time left is a fraction", model.getLastTimeRemaining() > 0.9f && model.getLastTimeRemaining() < 1f);
        assertEquals("the customer left", 0, count(model));

        // Each serve must give the seat back: after eight serves a leaking factory has none left.
        for (int i = 0; i < 9; i++) {
            // Another 1.5 s after a serve covers the arrival delay again, so the next customer
            // should be seated.
            play(model, 1.5f);
            List<Integer> seats = seated(model, new ArrayList<>());
            assertEquals("customer " + (i + 2) + " arrives", 1, seats.size());
            // The returned recipe is not checked here; the loop only needs the next customer to
            // arrive.
            model.checkForCustomerServed(drinkAt(seats.get(0), 250));
        }
    }

    @Test
    public void aCustomerWhoWaitsTooLongTimesOutOnce() {
        // TIMEOUT is given a loaded sound id so the shadow can record a playback of too_slow.
        AudioClip.TIMEOUT.setSoundId(soundPool.load(context, R.raw.too_slow, 0));
        // A one-element array lets the anonymous subclass count calls while the local stays
        // effectively final.
        int[] messages = {0};
        // Counts each displayTimeout call and still runs the real method.
        MessageManager messageManager = new MessageManager(context.getResources()) {
            @Override
            public void displayTimeout() {
                messages[0]++;
                super.displayTimeout();
            }
        };
        // A new GameScore starts with five timeouts, as the check at 60 s shows.
        GameScore gameScore = new GameScore();
        CustomerModel model = modelAtLevel(1); // level 1 recipes take 45 s, doubled: 90 s to wait

        for (int second = 0; second < 200; second++) {
            // checkForNewTimeouts runs after every one-second update, so a timeout reported on
            // more than one pass would be counted more than once.
            model.update(1f);
            model.checkForNewTimeouts(gameScore, messageManager);
            if (second == 60) {
                assertEquals("still waiting at 60 s", 5, gameScore.getTimeOutsRemaining());
                assertEquals(0, messages[0]);
            }
        }
        // After 200 s, far past the 90 s wait, exactly one timeout was taken, one message shown
        // and one sound played.
        assertEquals(4, gameScore.getTimeOutsRemaining());
        assertEquals(1, messages[0]);
        assertEquals(1, shadowOf(soundPool).getResourcePlaybacks(R.raw.too_slow).size());
    }
}
