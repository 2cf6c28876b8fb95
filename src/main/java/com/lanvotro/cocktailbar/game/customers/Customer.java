/*
 * Represents one waiting customer as a fixed 50 by 160 area at a given x, with a requested
 * cocktail and a countdown. The owner calls update each frame to shrink the timer bar, which turns
 * yellow below half and red below a quarter, and to advance a one-second flash cycle. draw and
 * drawLabel then paint the image and the bar and, while the customer is selected, a flashing dot
 * and a name label. Hit tests against the area decide presses and deliveries, and equality rests
 * on the id alone.
 */
package com.lanvotro.cocktailbar.game.customers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;

import java.util.Objects;

public class Customer {

    private static final float DEFAULT_TIMER_HEIGHT = 40;
    private static final float WIDTH = 50;
    private static final float HEIGHT = 160;
    private static final float Y_POSITION = 200;

    private Paint timeRemainingFillPaint;
    private Paint timerBoxOutlinePaint;
    private Paint customerImagePaint;
    private Paint selectedPaint;
    private Paint recipeBackgroundPaint;
    private Paint selectedRecipePaint;

    private RectF timerBox;
    private RectF timeRemainingBox;
    private RectF recipeBackgroundRectangle;
    private RectF boundingBox;

    private final Rect requestedCocktailTextBounds = new Rect();

    private final Bitmap customerImage;
    private final CocktailRecipe requestedCocktail;
    private final float xPosition;
    private final float centreXPosition;
    private final int id;
    private float timeToMake;
    private float timeLeft;
    private float heightLeft;
    /**
     * Counts up from 0 to just over 1 second and then wraps to 0; the selection dot shows during
     * the first half of each cycle.
     */
    private float timerSelectedFlashTimer;
    private boolean selected;
    private boolean timedOut;

    public Customer(final int id, final CocktailRecipe requestedCocktail, final Bitmap customerImage, final float xPosition, float timeToMakeModifier) {
        this.id = id;
        this.requestedCocktail = requestedCocktail;
        this.customerImage = customerImage;
        this.xPosition = xPosition;
        this.heightLeft = DEFAULT_TIMER_HEIGHT;
        this.centreXPosition = this.xPosition + (WIDTH / 2);
        timedOut = false;

        createRecipeBackgroundPaint();

        customerImagePaint = new Paint();
        customerImagePaint.setAntiAlias(true);

        timerBoxOutlinePaint = new Paint();
        timerBoxOutlinePaint.setStyle(Paint.Style.STROKE);
        timerBoxOutlinePaint.setColor(Color.BLACK);
        
        timeRemainingFillPaint = new Paint();
        timeRemainingFillPaint.setStyle(Paint.Style.FILL);
        timeRemainingFillPaint.setColor(Color.GREEN);

        createSelectedPaint();
        createSelectedRecipePaint();

        // Built only after createSelectedRecipePaint has measured the name into
        // requestedCocktailTextBounds; if built earlier, the bounds would be empty and the box
        // only 10 wide. It pads the text by 5 pixels on each side, centred on the customer.
        recipeBackgroundRectangle = new RectF(
                (centreXPosition - requestedCocktailTextBounds.width() / 2f) - 5
                , 310
                , (requestedCocktailTextBounds.width() / 2f + centreXPosition) + 5
                , 335);

        boundingBox = new RectF(xPosition, Y_POSITION, xPosition + WIDTH, Y_POSITION + HEIGHT);
        // The level modifier scales the recipe's own time; for example, 20 seconds at 0.75 gives
        // 15 seconds to serve.
        timeToMake = requestedCocktail.getTimeToMake() * timeToMakeModifier;
        timeLeft = timeToMake;

        // A 6-pixel-wide outline over the top 40 pixels of the customer area; the filled bar is
        // drawn inside it.
        timerBox = new RectF(centreXPosition - 3
                , (Y_POSITION)
                , centreXPosition + 3
                , DEFAULT_TIMER_HEIGHT + Y_POSITION);

        updateTimeRemainingBox();
    }

    public CocktailRecipe getRequestedCocktail() {
        return requestedCocktail;
    }

    public void draw(final Canvas canvas) {
        canvas.drawBitmap(customerImage, xPosition, Y_POSITION, customerImagePaint);
        canvas.drawRect(timeRemainingBox, timeRemainingFillPaint);
        canvas.drawRect(timerBox, timerBoxOutlinePaint);

        // The flash timer stays in 0..1, so the dot is visible for about half of every second and
        // blinks while selected.
        if (selected && timerSelectedFlashTimer <= 0.5f) {
            canvas.drawOval(centreXPosition - 3
                    , 188
                    , centreXPosition + 3
                    , 194
                    , selectedPaint);
        }
    }

    /**
     * Kept as a separate pass so the model can paint every label after every customer, which keeps
     * labels on top.
     */
    public void drawLabel(final Canvas canvas) {
        if (selected) {
            canvas.drawRect(recipeBackgroundRectangle, recipeBackgroundPaint);
            // The text is left-aligned, so starting at the centre minus half the measured width
            // centres it over the customer.
            canvas.drawText(requestedCocktail.getName()
                    , centreXPosition - (requestedCocktailTextBounds.width() / 2f)
                    , 330
                    , selectedRecipePaint);
        }
    }

    public int getId() {
        return id;
    }
    
    public void update(final float deltaTime) {
        timeLeft -= deltaTime;

        // Clamping holds timeLeft at exactly 0 once time has run out, which is the value the
        // model's timeout check tests for.
        if (timeLeft < 0) {
            timeLeft = 0;
        }

        // Example: timeToMake 10 and timeLeft 3 give 0.3 of 40, a 12-pixel bar; 0.3 is under 0.5
        // but not under 0.25, so the bar turns yellow.
        heightLeft = (timeLeft / timeToMake) * DEFAULT_TIMER_HEIGHT;

        updateTimeRemainingBox();

        final float halfWayFloat = 0.5f;
        final float quarterWayFloat = 0.25f;

        // Time only decreases and nothing here sets green again, so the colour only moves towards
        // red.
        if (heightLeft / DEFAULT_TIMER_HEIGHT < halfWayFloat) {
            timeRemainingFillPaint.setColor(Color.YELLOW);
        }

        if (heightLeft / DEFAULT_TIMER_HEIGHT < quarterWayFloat) {
            timeRemainingFillPaint.setColor(Color.RED);
        }

        timerSelectedFlashTimer += deltaTime;

        if (timerSelectedFlashTimer  > 1) {
            timerSelectedFlashTimer = 0;
        }
    }

    /**
     * RectF.intersect returns true when the glass overlaps this customer. When it does, it also
     * replaces the glass rectangle's coordinates with the overlapping area.
     */
    public boolean isServed(final RectF glassBoundingBox) {
        return glassBoundingBox.intersect(boundingBox);
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public boolean isPressed(final GestureMotionEvent gestureMotionEvent) {
        return boundingBox.contains(gestureMotionEvent.getX(), gestureMotionEvent.getY());
    }

    /**
     * Fraction of the serving time left, from 1 at creation down to 0.
     */
    public float getTimeRemaining() {
        return timeLeft / timeToMake;
    }

    /**
     * Selecting restarts the flash cycle so the dot appears at once.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;

        if (selected) {
            timerSelectedFlashTimer = 0;
        }
    }

    public void setTimedOut() {
        this.timedOut = true;
    }

    /**
     * The filled bar keeps its bottom edge fixed and moves its top edge down as heightLeft
     * shrinks; each call creates a new RectF.
     */
    private void updateTimeRemainingBox() {
        timeRemainingBox = new RectF(centreXPosition - 3
                , (DEFAULT_TIMER_HEIGHT - heightLeft) + Y_POSITION
                , centreXPosition + 3
                , DEFAULT_TIMER_HEIGHT + Y_POSITION);
    }

    private void createSelectedPaint() {
        selectedPaint = new Paint();
        selectedPaint.setColor(Color.BLACK);
    }

    private void createSelectedRecipePaint() {
        selectedRecipePaint = new Paint();
        selectedRecipePaint.setTextSize(20);
        selectedRecipePaint.setColor(Color.BLACK);
        selectedRecipePaint.setTextAlign(Paint.Align.LEFT);
        selectedRecipePaint.setAntiAlias(true);
        selectedRecipePaint.getTextBounds(requestedCocktail.getName()
                , 0
                , requestedCocktail.getName().length()
                , requestedCocktailTextBounds);
    }

    private void createRecipeBackgroundPaint() {
        recipeBackgroundPaint = new Paint();
        recipeBackgroundPaint.setStyle(Paint.Style.FILL);
        recipeBackgroundPaint.setColor(Color.WHITE);
        recipeBackgroundPaint.setAlpha(200);
    }

    /**
     * Two customers are equal when their ids match, whatever their recipe or image; the model
     * relies on this to tell the selected customer apart from the rest.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Customer))
            return false;
        Customer customer = (Customer) o;
        return id == customer.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
