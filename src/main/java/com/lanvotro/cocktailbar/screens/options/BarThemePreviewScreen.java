/*
 * Shows a static bar scene in the user's current theme: the bar, a shaker, a stirrer and one item
 * for each Ingredient value. A back button is the only interaction. Everything is built once in
 * the constructor from userGameOptions, so the theme in effect at construction is the one
 * displayed. Pressing back switches to whatever back state the passed config holds.
 */
package com.lanvotro.cocktailbar.screens.options;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.components.GameButton;
import com.lanvotro.cocktailbar.framework.AbstractGameScreen;
import com.lanvotro.cocktailbar.framework.GameScreenConfig;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.bar.Bar;
import com.lanvotro.cocktailbar.game.glasses.shaker.AbstractShaker;
import com.lanvotro.cocktailbar.game.glasses.shaker.ShakerFactory;
import com.lanvotro.cocktailbar.game.glasses.stirrer.AbstractStirrer;
import com.lanvotro.cocktailbar.game.glasses.stirrer.StirrerFactory;
import com.lanvotro.cocktailbar.game.ingredient.Ingredient;
import com.lanvotro.cocktailbar.game.ingredient.IngredientItem;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;

import java.util.ArrayList;
import java.util.List;

public class BarThemePreviewScreen extends AbstractGameScreen {

    private final Bar bar;

    private final GameButton backButton;

    private final UserGameOptions userGameOptions;

    private final AbstractShaker shaker;

    private final AbstractStirrer stirrer;

    private List<IngredientItem> ingredients;

    public BarThemePreviewScreen(float screenWidth, float screenHeight, Resources resources,
                                 UserGameOptions userGameOptions, GameScreenConfig gameScreenConfig) {
        super(gameScreenConfig, screenWidth, screenHeight);

        this.bar = new Bar(screenWidth, screenHeight, resources, userGameOptions);
        // This is assigned before createIngredients, which reads the field to build each
        // IngredientItem.
        this.userGameOptions = userGameOptions;

        backButton = new GameButton(675, 525, 100, 50, resources.getString(R.string.back));

        createIngredients(resources);

        // Shaker and stirrer styles are taken from the theme at construction, so later theme
        // changes do not affect this instance.
        ShakerFactory shakerFactory = new ShakerFactory(userGameOptions.getStyleTheme().getShakerStyle());
        StirrerFactory stirrerFactory = new StirrerFactory(userGameOptions.getStyleTheme().getStirrerStyle());

        shaker = shakerFactory.getShaker(350);
        shaker.setYPosition(245);
        // Positions are set before updateDrawable so the drawable reflects the final coordinates.
        shaker.updateDrawable();

        stirrer = stirrerFactory.getStirrer(0);
        stirrer.setTopYPosition(215);
        stirrer.setCentreXPosition(450);
        stirrer.updateDrawable();
    }

    @Override
    public void draw(final Canvas canvas) {

        // Drawing order is layering: the bar first as background, then the equipment and
        // ingredients, with the back button last on top.
        bar.draw(canvas);
        shaker.draw(canvas);
        stirrer.draw(canvas);

        ingredients.forEach(item -> item.draw(canvas));

        backButton.draw(canvas);
    }

    @Override
    public void update(final float deltaTime, final List<GestureMotionEvent> events) {
        for (GestureMotionEvent event : events) {

            if (backButton.buttonPressed(event)) {
                // The target is read from the config, so the screen that opened the preview
                // decides where back returns.
                gameScreenConfig.setGameState(gameScreenConfig.getBackButtonGameState());
            }
        }
    }

    private void createIngredients(Resources resources) {
        ingredients = new ArrayList<>();

        // One item per enum constant, in declaration order.
        for (Ingredient ingredient : Ingredient.values()) {
            IngredientItem item = new IngredientItem(ingredient, resources, userGameOptions);
            ingredients.add(item);
        }

    }
}
