/*
 * Represents one pourable ingredient on the bar as a tappable, movable sprite that also carries
 * the pour volume the player has chosen. The constructor loads and scales the icon, builds the
 * paints and sets the label text. Then update moves the sprite, its tap rectangle and the label
 * backing to a screen point, and draw renders it upright at rest or enlarged, rotated and labelled
 * while selected. Deselecting sends the sprite back to its default spot and restores the
 * ingredient's default volume. The label text is rebuilt after every volume change so its measured
 * width stays current.
 */
package com.lanvotro.cocktailbar.game.ingredient;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.framework.UpdatableGameItem;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;

import java.util.Objects;

public class IngredientItem implements UpdatableGameItem {

    private static final String UNITS = "ml";
    /**
     * Icon size in pixels; the bitmap is scaled to exactly this, so the tap rectangle matches the
     * unselected drawing.
     */
    private static final float WIDTH = 35f;
    private static final float HEIGHT = 75f;

    // Fields use to reset displayed ingredient to default properties when ingredient is set to not selected
    private final float defaultXPosition;
    private final float defaultYPosition;

    private final Ingredient ingredient;

    private final UserGameOptions userGameOptions;

    // Used for the tap detection
    private final RectF boundingBox;

    private Bitmap iconImage;
    private Paint imagePaint;
    private Paint ingredientNamePaint;
    private Paint ingredientNameBackgroundPaint;

    private float currentXPosition;
    private float currentYPosition;

    // Current pour volume for this ingredient
    private int currentPourVolume;

    private boolean isSelected;

    // Used to rotate the ingredient image when it is displayed
    private final Matrix rotator = new Matrix();
    // Holds the current display text
    private String displayString;

    // Used to determine the bounds of the ingredient name text
    private final Rect textBounds = new Rect();
    // Semi-transparent white backing drawn behind the ingredient name text
    private final RectF ingredientNameBackgroundRectangle;

    /**
     * Starts unselected at the ingredient's default position and default volume; the label backing
     * rectangle stays empty until the first update call sets it.
     */
    public IngredientItem(Ingredient ingredient, Resources resources, UserGameOptions userGameOptions) {
        this.ingredient = ingredient;
        defaultXPosition = ingredient.getDefaultXPosition();
        defaultYPosition = ingredient.getDefaultYPosition();
        currentXPosition = defaultXPosition;
        currentYPosition = defaultYPosition;
        this.userGameOptions = userGameOptions;
        // create a rectangle matching the position and dimensions of the ingredient to detect touches
        boundingBox = new RectF(defaultXPosition,
                defaultYPosition,
                defaultXPosition + WIDTH,
                defaultYPosition + HEIGHT);
        // Scaling happens here once, because draw places the bitmap assuming it is already WIDTH
        // by HEIGHT.
        loadIngredientImage(resources, ingredient.getIconImageResourceId());
        createImagePaint();
        createIngredientNamePaint();
        createIngredientNameBackgroundPaint();
        currentPourVolume = ingredient.getDefaultPourVolume();
        ingredientNameBackgroundRectangle = new RectF();
        // Needs ingredientNamePaint to measure the text, so it must come after
        // createIngredientNamePaint.
        updateDisplayText();
    }

    public void draw(Canvas canvas){
        if (isSelected) {
            // The backing rectangle drawn here is the one last set by update, so it follows the
            // sprite only as update is called.
            canvas.drawRect(ingredientNameBackgroundRectangle, ingredientNameBackgroundPaint);
            // Draw the selected ingredient with a different rotation, a bit bigger, and add text
            rotator.reset();
            rotator.postScale(1.5f, 1.5f);
            rotator.postTranslate(-6.5f, -6.5f);
            rotator.postRotate(210);
            rotator.postTranslate(currentXPosition, currentYPosition);
            canvas.drawBitmap(iconImage, rotator, imagePaint);

            // If the ingredient is on the right hand side, align the text to the left
            if (currentXPosition >= 400) {
                canvas.drawText(displayString, currentXPosition - textBounds.width() - 22.5f, currentYPosition - 25f, ingredientNamePaint);
            } else {
                canvas.drawText(displayString, currentXPosition + 22.5f, currentYPosition - 25f, ingredientNamePaint);
            }
        } else {
            canvas.drawBitmap(iconImage, currentXPosition, currentYPosition, imagePaint);
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Selecting changes only the flag; the position and volume from before are kept.
        this.isSelected = isSelected;
        if (!isSelected) {
            // Also calls update, so the tap rectangle and label backing move back with the sprite.
            resetToDefaultPosition();
            // reset volume to default
            currentPourVolume = ingredient.getDefaultPourVolume();
            updateDisplayText();
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void update(float screenX, float screenY) {
        currentXPosition = screenX;
        currentYPosition = screenY;
        // BoundingBox use in the touch detection, move based on updated position
        boundingBox.set(screenX, screenY, screenX + WIDTH, screenY + HEIGHT);
        // Measured again here because the label backing below is sized from the text width.
        ingredientNamePaint.getTextBounds(displayString, 0, displayString.length(), textBounds);
        // Mirrors the split in draw: on the right the backing runs from 25 px before the text
        // start to the sprite's x, else from 22.5 px to 25 px plus the text width to the right,
        // always from 40 to 20 px above the position.
        if (currentXPosition >= 400) {
            ingredientNameBackgroundRectangle.set(
                    currentXPosition - textBounds.width() - 25f,
                    currentYPosition - 40f,
                    currentXPosition,
                    currentYPosition - 20f);
        } else {
            ingredientNameBackgroundRectangle.set(currentXPosition + 22.5f,
                    currentYPosition - 40f,
                    currentXPosition + 25f + textBounds.width(),
                    currentYPosition - 20f);
        }
    }

    @Override
    public boolean isPressed(float x, float y) {
        return boundingBox.contains(x, y);
    }

    /**
     * Steps down by 5 at or below 25 ml and by 25 above it, never below 5: 50 goes to 25, 25 to
     * 20, 10 to 5, and 5 would become 0 and is clamped back to 5. The second test sees the already
     * reduced value, so 25 stops at 20.
     */
    public void decreaseVolume() {
        if (currentPourVolume <= 25) {
            currentPourVolume -= 5;
        }
        if (currentPourVolume > 25) {
            currentPourVolume -= 25;
        }
        if (currentPourVolume <= 5) {
            currentPourVolume = 5;
        }

        updateDisplayText();
    }

    /**
     * Steps up by 25 from 25 ml upward and by 5 below it, capped at 200: 25 goes to 50, and 200
     * would become 225 and is clamped. The tests run in this order, so 20 only reaches 25; the
     * second test then finds 25 is not below 25.
     */
    public void increaseVolume() {
        if (currentPourVolume >= 25) {
            currentPourVolume += 25;
        }
        if (currentPourVolume < 25) {
            currentPourVolume += 5;
        }

        if (currentPourVolume > 200) {
            currentPourVolume = 200;
        }

        updateDisplayText();
    }

    public Ingredient getIngredient() {
        return ingredient;
    }

    public int getCurrentPourVolume() {
        return currentPourVolume;
    }

    /**
     * Returns the live field, so callers see later moves.
     */
    public RectF getBoundingBox() {
        return boundingBox;
    }

    @Override
    public boolean equals(Object object) {
        // Two items are equal when their ingredients give the same toString text, whatever their
        // position, volume or selection.
        if (this == object) return true;
        if (!(object instanceof IngredientItem)) return false;
        IngredientItem that = (IngredientItem) object;
        return Objects.equals(ingredient.toString(), that.ingredient.toString());
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, keeping the two consistent for hash-based
        // collections.
        return Objects.hash(ingredient.toString());
    }

    private void loadIngredientImage(Resources resources, int imageResourceId) {
        iconImage = BitmapFactory.decodeResource(resources, imageResourceId);
        iconImage = Bitmap.createScaledBitmap(iconImage, (int) WIDTH, (int) HEIGHT, true);
    }
    private void createImagePaint() {
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
    }
    private void createIngredientNamePaint() {
        ingredientNamePaint = new Paint();
        ingredientNamePaint.setColor(Color.BLACK);
        ingredientNamePaint.setTextSize(16);
        ingredientNamePaint.setFakeBoldText(true);
    }
    private void createIngredientNameBackgroundPaint() {
        ingredientNameBackgroundPaint = new Paint();
        ingredientNameBackgroundPaint.setStyle(Paint.Style.FILL);
        ingredientNameBackgroundPaint.setColor(Color.WHITE);
        ingredientNameBackgroundPaint.setAlpha(200);
    }
    private void resetToDefaultPosition() {
        currentXPosition = defaultXPosition;
        currentYPosition = defaultYPosition;
        update(currentXPosition, currentYPosition);
    }
    // Display text depends on user options and current pour volume
    private void updateDisplayText() {
        // With labels off only the volume is shown, such as "50 ml"; with labels on, the display
        // name and a dash come first.
        if (userGameOptions.isShowSelectedIngredientLabel()) {
            displayString = ingredient.getDisplayName() + " - " + currentPourVolume + " " + UNITS;
        } else {
            displayString = currentPourVolume + " " + UNITS;
        }
        // Re-measured right away, so a left-side label in draw uses the new text width.
        ingredientNamePaint.getTextBounds(displayString, 0, displayString.length(), textBounds);
    }
}
