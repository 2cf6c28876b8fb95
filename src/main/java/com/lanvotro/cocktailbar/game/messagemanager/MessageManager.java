/*
 * Shows one short centred message at a time, such as a level-up notice, a timeout notice or the
 * money earned for a cocktail, over a translucent rounded panel. Each display call sets the text,
 * measures it, sizes the panel, restores full opacity and restarts a one second timer. Then
 * update, called with elapsed time, counts that timer down, fades the text and hides the message
 * when it runs out. A new message replaces the current one at once.
 */
package com.lanvotro.cocktailbar.game.messagemanager;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.game.cocktail.CocktailEvaluationResult;
import com.lanvotro.cocktailbar.game.gameplay.ShoutOut;

import java.text.NumberFormat;

public class MessageManager {

    // Screen width / 2, used to centre the text displayed on the screen
    private static final float SCREEN_CENTRE = 400.0f;
    // Y position for the displayed text
    private static final float DEFAULT_TEXT_Y = 250.0f;
    // default time to display a new message
    private static final float DEFAULT_DISPLAY_MESSAGE_TIMER = 1.0f;

    private final Resources resources;
    // Format money/score value with the current currency symbol
    private final String currencySymbol;
    // Holds the measured bounds of the current text
    private final Rect textBounds = new Rect();

    // Background rectangle displayed behind the text
    private final RectF backgroundRectangle;

    private String currentText;
    private float textX;
    private float textY;

    private Paint messagePaint;
    private Paint outlinePaint;
    private Paint backgroundPaint;

    private boolean showMessage;
    private float messageDisplayTimer;
    private boolean fadeOut;

    public MessageManager(Resources resources) {
        this.resources = resources;
        // Taken once, from the default locale, when the manager is built.
        currencySymbol = NumberFormat.getCurrencyInstance().getCurrency().getSymbol();
        backgroundRectangle = new RectF();
        createOutlinePaint();
        createBackgroundPaint();
        createMessagePaint();
        messageDisplayTimer = DEFAULT_DISPLAY_MESSAGE_TIMER;
    }

    // draws the message and background if set to display
    public void draw(Canvas canvas) {
        if (showMessage) {
            // Fill and then outline are drawn on the same rectangle, both with 30 px corner radii.
            canvas.drawRoundRect(backgroundRectangle, 30, 30, backgroundPaint);
            canvas.drawRoundRect(backgroundRectangle, 30, 30, outlinePaint);
            canvas.drawText(currentText, textX, textY, messagePaint);
        }
    }

    public void update(float deltaTime) {
        // The timer keeps running while hidden, but every display call resets it.
        messageDisplayTimer -= deltaTime;
        if (fadeOut) {
            // Alpha follows the remaining share of the timer, so with 0.5 s left the text is drawn
            // at 127 of 255; only the text fades, not the panel.
            messagePaint.setAlpha((int)((messageDisplayTimer / DEFAULT_DISPLAY_MESSAGE_TIMER) * 255.0));
        }
        if (messageDisplayTimer <= 0){
            hideMessages();
        }
    }

    public void displayLevelUp() {
        updateCurrentText(resources.getString(R.string.level_up));
        changeDisplay();
    }
    public void displayTimeout() {
        updateCurrentText(resources.getString(R.string.too_slow));
        changeDisplay();
    }
    public void displayLatestCocktailEvaluationResult(CocktailEvaluationResult evaluationResult) {
        // The score follows the currency symbol directly; a speed bonus label takes precedence,
        // and only without one is an accuracy shout-out looked up and added when it applies.
        String message = currencySymbol + evaluationResult.getScore();
        if (evaluationResult.isSpeedBonus()) {
            message += " " + resources.getString(R.string.speed_bonus);
        } else {
            int resource = ShoutOut.getShoutOutText(evaluationResult.getAccuracy());
            if (resource != ShoutOut.NO_SHOUT_OUT) {
                message += " " + resources.getString(resource);
            }
        }
        updateCurrentText(message);
        changeDisplay();
    }

    private void hideMessages() {
        showMessage = false;
    }
    private void createMessagePaint() {
        messagePaint = new Paint();
        messagePaint.setStyle(Paint.Style.FILL);
        messagePaint.setColor(Color.rgb(183, 2 , 48));
        messagePaint.setTextSize(48);
        messagePaint.setFakeBoldText(true);
        messagePaint.setTextAlign(Paint.Align.LEFT);
        messagePaint.setAntiAlias(true);
    }
    private void createOutlinePaint() {
        outlinePaint = new Paint();
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);
    }
    private void createBackgroundPaint() {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAlpha(100);
    }
    private void updateCurrentText(String text) {
        currentText = text;
    }
    // not the cleanest method, using multiple instance fields
    // measures the text to be displayed then centres it at DEFAULT_TEXT_Y
    // resizes the background rectangle
    private void updateTextBounds(String text) {
        messagePaint.getTextBounds(text, 0, text.length(), textBounds);
        textX = SCREEN_CENTRE - (textBounds.width() / 2f) - textBounds.left; // align centered text, compensating the left
        textY = DEFAULT_TEXT_Y;
        // The panel adds 20 px on each side of the text width and runs from 60 px above to 25 px
        // below the baseline: a 200 px wide text gives x 280 to 520 and y 190 to 275.
        backgroundRectangle.set(SCREEN_CENTRE - (textBounds.width() / 2f) - 20, textY - 60, SCREEN_CENTRE + (textBounds.width() / 2f) + 20, textY + 25);
    }
    // common code for change message/background paint/reset times
    private void changeDisplay() {
        // Alpha goes back to 255 because the previous message's fade may have left it near zero,
        // and the bounds are measured only after the text has been set.
        hideMessages();
        messagePaint.setAlpha(255);
        updateTextBounds(currentText);
        showMessage = true;
        fadeOut = true;
        messageDisplayTimer = DEFAULT_DISPLAY_MESSAGE_TIMER;
    }
}
