/*
 * Keeps the list of customers at the bar and drives them each frame. update first may add a
 * customer through the factory when the spawn timer has run out, then advances every customer's
 * timer. Serving a drink removes the first customer whose area the glass overlaps, returns that
 * customer's spot to the factory and resets the spawn timer from the remaining count. A press
 * selects a single customer. checkForNewTimeouts applies a one-time penalty, sound and message for
 * each customer whose time has run out.
 */
package com.lanvotro.cocktailbar.game.customers;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.SoundPool;

import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.AudioClip;
import com.lanvotro.cocktailbar.game.cocktail.CocktailDrink;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;
import com.lanvotro.cocktailbar.game.level.Level;
import com.lanvotro.cocktailbar.game.messagemanager.MessageManager;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;

import java.util.ArrayList;
import java.util.List;

public class CustomerModel {
    private static final float NEW_CUSTOMER_SINGLE_DELAY = 1.25f;
    private static final float NEW_CUSTOMER_MULTIPLE_DELAY = 5f;

    private final CustomerFactory customerFactory;
    private Level level;
    private final List<Customer> customers;
    /**
     * Starts at the short single-customer delay, so the first customer arrives after 1.25 seconds.
     */
    private float newCustomerTimer = NEW_CUSTOMER_SINGLE_DELAY;
    private final SoundPool soundPool;
    private final UserGameOptions userGameOptions;
    /**
     * Fraction of time left on the most recently served customer, from 1 down to 0.
     */
    private float lastTimeRemaining;

    public CustomerModel(CustomerFactory customerFactory
            , Level level
            , SoundPool soundPool
            , UserGameOptions userGameOptions) {
        this.customerFactory = customerFactory;
        this.level = level;
        this.soundPool = soundPool;
        this.userGameOptions = userGameOptions;

        customers = new ArrayList<>();
    }

    public void draw(final Canvas canvas) {
        customers.forEach(customer -> customer.draw(canvas));

        // Labels are drawn in a second pass after every customer, so no customer image covers
        // another customer's label.
        if (userGameOptions.isShowCustomerRecipeLabel()) {
            customers.forEach(customer -> customer.drawLabel(canvas));
        }
    }

    public void update(final float deltaTime) {
        testForNewCustomer(deltaTime);
        customers.forEach(customer -> customer.update(deltaTime));
    }

    /**
     * Returns null when the glass touches no customer.
     */
    public CocktailRecipe checkForCustomerServed(final CocktailDrink drink) {
        CocktailRecipe cocktailRecipe = null;
        final RectF glassBoundingBox = drink.getGlass().getBoundingBox();

        for (final Customer customer : customers){
            if (customer.isServed(glassBoundingBox)) {

                cocktailRecipe = customer.getRequestedCocktail();
                lastTimeRemaining = customer.getTimeRemaining();

                customerFactory.freePosition(customer.getId());
                // The loop breaks right after removing an item from the list it is iterating over;
                // another iteration would throw ConcurrentModificationException.
                customers.remove(customer);

                // Reset after the removal, so the delay is based on the customers still waiting.
                resetCustomerTimer();
                break;
            }
        }

        return cocktailRecipe;
    }

    public CocktailRecipe checkForCustomerPressed(final GestureMotionEvent gestureMotionEvent) {
        CocktailRecipe cocktailRecipe = null;
        Customer selectedCustomer = null;

        for (final Customer customer : customers) {
            if (customer.isPressed(gestureMotionEvent)) {
                selectedCustomer = customer;
                cocktailRecipe = customer.getRequestedCocktail();
                break;
            }
        }

        // A press that hits no customer leaves the current selection unchanged and returns null.
        if (selectedCustomer != null) {
             selectedCustomer.setSelected(true);

             for (final Customer customer : customers) {
                 if (!customer.equals(selectedCustomer)) {
                     customer.setSelected(false);
                 }
             }
        }

        return cocktailRecipe;
    }

    public void checkForNewTimeouts(final GameScore gameScore, final MessageManager messageManager) {
        customers.forEach(customer -> {
            // Timed-out customers are not removed here; the timedOut flag stops the penalty from
            // repeating each frame while their time stays at 0.
            if (customer.getTimeRemaining() <= 0 && !customer.isTimedOut()) {
                playSoundEffect();
                customer.setTimedOut();
                gameScore.decreaseTimeouts();
                messageManager.displayTimeout();
            }
        });
    }

    public float getLastTimeRemaining() {
        return lastTimeRemaining;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    // Adds a customer once the delay has run out and the level allows more customers.
    private void testForNewCustomer(final float deltaTime) {
        // The timer is reset after a spawn attempt even when the factory returns null. While the
        // bar is full, the timer keeps counting down below zero.
        if ((customers.size() < level.getMaxCustomers()) && newCustomerTimer <= 0) {
            Customer customer = customerFactory.getCustomer();

            if (customer != null) {
                customers.add(customer);
            }

            resetCustomerTimer();
        } else {
            newCustomerTimer -= deltaTime;
        }
    }

    private void resetCustomerTimer() {
        // Example: with two customers waiting and a modifier of 1, the next arrival comes after (5
        // + 2) * 1 = 7 seconds; with none waiting, it comes after 1.25 seconds.
        newCustomerTimer = customers.size() == 0 ?
                NEW_CUSTOMER_SINGLE_DELAY
                : (NEW_CUSTOMER_MULTIPLE_DELAY + customers.size()) * level.getNewCustomerTimeDelayModifier();
    }

    private void playSoundEffect() {
        if (userGameOptions.isPlaySoundEffects()) {
            // SoundPool.play arguments are full left and right volume, priority 0, no looping and
            // normal playback rate.
            soundPool.play(AudioClip.TIMEOUT.getSoundId(), 1, 1, 0, 0, 1);
        }
    }
}
