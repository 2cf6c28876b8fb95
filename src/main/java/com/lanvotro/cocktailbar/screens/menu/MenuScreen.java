/*
 * Shows the main menu: a title taken from the app name, two scaled images and three buttons at
 * fixed coordinates. The images and buttons are built once in the constructor. draw paints the
 * base screen first so they sit above it. update maps each button press to the state of the screen
 * it leads to: new game, options or store.
 */
package com.lanvotro.cocktailbar.screens.menu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.components.GameButton;
import com.lanvotro.cocktailbar.framework.AbstractGameScreenConfig;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.screens.AbstractControlScreen;

import java.util.List;

public class MenuScreen extends AbstractControlScreen {
    private final Resources resources;
    private final Paint imagePaint;

    private Bitmap leftImage;
    private Bitmap rightImage;
    private GameButton newGameButton;
    private GameButton optionsButton;
    private GameButton storeButton;

    public MenuScreen(Resources resources, float width, float height) {
        // The title is the upper-cased app name, and the middle and button texts are empty. The
        // config has menu as its state and null as its second state.
        super(new AbstractGameScreenConfig(GameState.MENU_SCREEN, null), width, height, resources.getString(R.string.app_name).toUpperCase(), "", "");
        this.resources = resources;

        // Dithering and anti-aliasing apply when the scaled bitmaps are drawn with this paint.
        imagePaint = new Paint();
        imagePaint.setDither(true);
        imagePaint.setAntiAlias(true);

        createLeftImage();
        createRightImage();
        createMenuButtons();
    }

    @Override
    public void draw(Canvas canvas) {
        super.drawSuper(canvas);

        // Fixed canvas coordinates, not derived from the width and height passed to the
        // constructor.
        canvas.drawBitmap(leftImage, 45f, 192f, imagePaint);
        canvas.drawBitmap(rightImage, 651f, 200.5f, imagePaint);

        newGameButton.draw(canvas);
        optionsButton.draw(canvas);
        storeButton.draw(canvas);
    }

    @Override
    public void update(float deltaTime, List<GestureMotionEvent> gestureMotionEventList) {
        // Each button is checked on its own for each event. If several presses land in one batch,
        // the last one checked sets the state.
        for(GestureMotionEvent gestureMotionEvent : gestureMotionEventList) {
            if(newGameButton.buttonPressed(gestureMotionEvent)) {
                gameScreenConfig.setGameState(GameState.NEW_GAME_SCREEN);
            }

            if(optionsButton.buttonPressed(gestureMotionEvent)) {
                gameScreenConfig.setGameState(GameState.OPTIONS_SCREEN);
            }

            if(storeButton.buttonPressed(gestureMotionEvent)) {
                gameScreenConfig.setGameState(GameState.STORE_SCREEN);
            }
        }
    }

    private void createLeftImage() {
        // The decoded bitmap is replaced by a filtered 146 by 216 copy, so draw always uses that
        // size.
        leftImage = BitmapFactory.decodeResource(resources, R.drawable.left_image);
        leftImage = Bitmap.createScaledBitmap(leftImage, 146, 216, true);
    }

    private void createRightImage() {
        rightImage = BitmapFactory.decodeResource(resources, R.drawable.right_image);
        rightImage = Bitmap.createScaledBitmap(rightImage, 103, 199, true);
    }

    private void createMenuButtons() {
        // The buttons share x = 350 and a 125 by 50 size, stacked 75 units apart from y = 200.
        newGameButton = new GameButton(350f, 200f, 125f, 50f, resources.getString(R.string.play));
        optionsButton = new GameButton(350f, 275f, 125f, 50f, resources.getString(R.string.options));
        storeButton = new GameButton(350f, 350f, 125f, 50f, resources.getString(R.string.store));
    }
}
