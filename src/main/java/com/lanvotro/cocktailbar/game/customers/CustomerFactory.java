/*
 * Builds customers for free bar spots: each request claims a random free position from its
 * CustomerSpace, picks a random recipe and takes the next of eight preloaded images in turn. It
 * returns null when every spot is taken. freePosition must be called with a departing customer's
 * id so that spot can be claimed again. The time-to-make modifier is read from the current level
 * as each customer is built, so setLevel affects only customers built afterwards.
 */
package com.lanvotro.cocktailbar.game.customers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.game.Position;
import com.lanvotro.cocktailbar.game.level.Level;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipeFactory;

import java.util.HashMap;
import java.util.Map;

public class CustomerFactory {

    private static final int CUSTOMER_WIDTH = 50;
    private static final int CUSTOMER_HEIGHT = 160;

    private final CocktailRecipeFactory cocktailRecipeFactory;
    private Level level;
    private final CustomerSpace customerSpace;
    private Map<Integer, Bitmap> customerImageMap;
    private int customerImageCounter = 0;

    public CustomerFactory(final Resources resources
            , final CocktailRecipeFactory cocktailRecipeFactory
            , final Level level) {
        this.cocktailRecipeFactory = cocktailRecipeFactory;
        this.level = level;
        this.customerSpace = new CustomerSpace();

        loadCustomerImages(resources);
    }

    /**
     * Callers must handle a null result, which means no position was free.
     */
    public Customer getCustomer() {
        Customer customer = null;

        if (customerSpace.isSpaceAvailable()) {
            final Position position = customerSpace.claimCustomerSpace();
            final CocktailRecipe randomCocktailRecipe = cocktailRecipeFactory.getRandomCocktailRecipe();

            // The position id becomes the customer id, so a customer's id is also the key for
            // releasing its spot.
            customer = new Customer(position.getId()
                    , randomCocktailRecipe
                    , customerImageMap.get(customerImageCounter)
                    , position.getPoint()
                    , level.getTimeToMakeModifier());

            incrementOrResetCustomerImageCounter();
        }

        return customer;
    }

    public void freePosition(final int positionId) {
        customerSpace.freeCustomerSpace(positionId);
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * Keys 0 to 7 match the range the image counter cycles through.
     */
    private void loadCustomerImages(final Resources resources) {
        customerImageMap = new HashMap<>();
        customerImageMap.put(0, loadImage(resources, R.drawable.cust_one));
        customerImageMap.put(1, loadImage(resources, R.drawable.cust_two));
        customerImageMap.put(2, loadImage(resources, R.drawable.cust_three));
        customerImageMap.put(3, loadImage(resources, R.drawable.cust_four));
        customerImageMap.put(4, loadImage(resources, R.drawable.cust_five));
        customerImageMap.put(5, loadImage(resources, R.drawable.cust_six));
        customerImageMap.put(6, loadImage(resources, R.drawable.cust_seven));
        customerImageMap.put(7, loadImage(resources, R.drawable.cust_eight));
    }

    /**
     * Each image is scaled once here to the same 50 by 160 size that Customer uses for its hit
     * area.
     */
    private Bitmap loadImage(Resources resources, int resource) {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources
                , resource)
                , CUSTOMER_WIDTH
                , CUSTOMER_HEIGHT
                , true);
    }

    /**
     * Cycles 0, 1, ..., 7 and back to 0, so the ninth customer reuses the first image.
     */
    private void incrementOrResetCustomerImageCounter() {
        if (customerImageCounter + 1 > 7) {
            customerImageCounter = 0;
        } else {
            customerImageCounter++;
        }
    }
}
