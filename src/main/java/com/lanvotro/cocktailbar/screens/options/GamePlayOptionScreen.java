/*
 * Game-play settings screen with three on/off toggles: sound effects, customer recipe labels and
 * selected ingredient labels. Each toggle has a centred label. The constructor measures each label
 * once and seeds each toggle from the current UserGameOptions. update feeds every event through
 * each toggle and writes the result into the options. Only the back button is shown, and it
 * returns to the options screen.
 */
package com.lanvotro.cocktailbar.screens.options;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.components.ToggleGameButton;
import com.lanvotro.cocktailbar.framework.AbstractGameScreenConfig;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.options.GameOption;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;
import com.lanvotro.cocktailbar.screens.AbstractControlScreen;

import java.util.List;

public class GamePlayOptionScreen extends AbstractControlScreen {

    private final UserGameOptions userGameOptions;

    private final ToggleGameButton soundEffectsToggleButton;

    private final ToggleGameButton recipeLabelsToggleButton;

    private final ToggleGameButton ingredientLabelsToggleButton;

    private final String soundEffectsString;

    private final String recipeLabelsString;

    private final String ingredientLabelsString;

    private final Rect soundEffectTextBounds = new Rect();

    private final Rect recipeLabelsTextBounds = new Rect();

    private final Rect ingredientLabelsTextBounds = new Rect();

    private Paint boldTextPaint;

    public GamePlayOptionScreen(final Resources resources, final float screenX, final float screenY, UserGameOptions userGameOptions) {
        // The go label is empty because this screen only shows the back button.
        super(new AbstractGameScreenConfig(GameState.GAME_OPTIONS_SCREEN, GameState.OPTIONS_SCREEN), screenX, screenY,
                resources.getString(R.string.game_play_options), resources.getString(R.string.back), "");
        super.showBackButton();

        this.userGameOptions = userGameOptions;

        createBoldTextPaint();

        String onString = resources.getString(R.string.on_option);
        String offString = resources.getString(R.string.off_option);

        soundEffectsString = resources.getString(GameOption.PLAY_SOUND_EFFECTS.getDisplayNameResourceId());
        // Measured once here since the labels never change, and draw uses the widths to centre the
        // text. For example, a 300-pixel label starts at (800 - 300) / 2 = 250.
        boldTextPaint.getTextBounds(soundEffectsString, 0, soundEffectsString.length(), soundEffectTextBounds);
        // Each toggle is 50 tall at y 160, 260 and 360, so it sits beside the label baselines
        // drawn at 200, 300 and 400.
        soundEffectsToggleButton = new ToggleGameButton(625, 160, 50, 50, onString, offString, userGameOptions.isPlaySoundEffects());

        recipeLabelsString = resources.getString(GameOption.SHOW_CUSTOMER_RECIPE_LABEL.getDisplayNameResourceId());
        boldTextPaint.getTextBounds(recipeLabelsString, 0, recipeLabelsString.length(), recipeLabelsTextBounds);
        recipeLabelsToggleButton = new ToggleGameButton(625, 260, 50, 50, onString, offString, userGameOptions.isShowCustomerRecipeLabel());

        ingredientLabelsString = resources.getString(GameOption.SHOW_SELECTED_INGREDIENT_LABEL.getDisplayNameResourceId());
        boldTextPaint.getTextBounds(ingredientLabelsString, 0, ingredientLabelsString.length(), ingredientLabelsTextBounds);
        ingredientLabelsToggleButton = new ToggleGameButton(625, 360, 50, 50, onString, offString, userGameOptions.isShowSelectedIngredientLabel());
    }

    @Override
    public void draw(final Canvas canvas) {
        super.drawSuper(canvas);

        canvas.drawText(soundEffectsString, (800 - soundEffectTextBounds.width()) / 2f, 200, boldTextPaint);
        canvas.drawText(recipeLabelsString, (800 - recipeLabelsTextBounds.width()) / 2f, 300, boldTextPaint);
        canvas.drawText(ingredientLabelsString, (800 - ingredientLabelsTextBounds.width()) / 2f, 400, boldTextPaint);

        soundEffectsToggleButton.draw(canvas);
        recipeLabelsToggleButton.draw(canvas);
        ingredientLabelsToggleButton.draw(canvas);
    }

    @Override
    public void update(final float deltaTime, final List<GestureMotionEvent> events) {

        events.forEach(event -> {

            if (backButton.buttonPressed(event)) {
                gameScreenConfig.setGameState(GameState.OPTIONS_SCREEN);
            }

            // The setters run for every event, each taking the toggle's buttonPressed result for
            // that event as the new option value.
            userGameOptions.setPlaySoundEffects(soundEffectsToggleButton.buttonPressed(event));
            userGameOptions.setShowRecipeLabels(recipeLabelsToggleButton.buttonPressed(event));
            userGameOptions.setShowIngredientLabels(ingredientLabelsToggleButton.buttonPressed(event));

        });

    }

    private void createBoldTextPaint() {
        boldTextPaint = new Paint();
        boldTextPaint.setTextSize(30);
        boldTextPaint.setColor(Color.WHITE);

        boldTextPaint.setFakeBoldText(true);
        boldTextPaint.setTextAlign(Paint.Align.LEFT);
        boldTextPaint.setAntiAlias(true);
    }

}
