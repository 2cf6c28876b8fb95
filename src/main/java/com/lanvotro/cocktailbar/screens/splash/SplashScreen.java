/*
 * Shows a scaled logo on a solid grey background for a fixed time, then hands over to the main
 * menu. No input is read; only the time passed to update matters. The config gets SPLASH_SCREEN as
 * its state and null as its back-button state.
 */
package com.lanvotro.cocktailbar.screens.splash;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.framework.AbstractGameScreen;
import com.lanvotro.cocktailbar.framework.AbstractGameScreenConfig;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.GameState;

import java.util.List;

public class SplashScreen extends AbstractGameScreen {
    private Bitmap logo;
    private static final float SPLASH_TIMER_LIMIT_SECONDS = 1.5f;
    private Paint backgroundPaint;
    private float splashTimer = 0.0f;

    public SplashScreen(final Resources resources,
                        float width,
                        float height) {
        // A null back-button state is passed because this screen has no back button to route.
        super(new AbstractGameScreenConfig(GameState.SPLASH_SCREEN, null),width, height);
        this.logo = BitmapFactory.decodeResource(resources,
                                                 R.drawable.lanvotro_logo);
        // Replaces the decoded bitmap with a 420x160 copy; false turns off filtering during the
        // scale.
        this.logo = Bitmap.createScaledBitmap(logo, 420, 160, false);
        createBackgroundPaint();
    }

    private void createBackgroundPaint() {
        backgroundPaint = new Paint();
        // Alpha 255 makes the fill opaque, so the full-screen rectangle hides whatever the
        // previous frame drew.
        backgroundPaint.setARGB(255, 55, 55, 55);
    }


    @Override
    public void draw(Canvas mainCanvas) {
        mainCanvas.drawRect(0,
                            0,
                            width,
                            height,
                            backgroundPaint);
        mainCanvas.drawBitmap(logo, 190.0f, 220.0f, null);
    }

    @Override
    public void update(final float elapsedTime,
                       final List<GestureMotionEvent> motionEvents) {
        // Worked example with elapsedTime 0.5: the timer goes 0.5, 1.0, 1.5, and only the fourth
        // call sees that 1.5 is not below the limit and switches. The timer then stops growing, so
        // every later call writes MENU_SCREEN again.
        if (this.splashTimer < SPLASH_TIMER_LIMIT_SECONDS) {
            this.splashTimer += elapsedTime;
        } else {
            this.gameScreenConfig.setGameState(GameState.MENU_SCREEN);
        }
    }
}
