/*
 * Menu screens build on this by calling drawSuper from their own drawing, which paints the
 * full-screen background, the title and whichever bottom buttons were switched on. Both button
 * flags start false and nothing here clears them, so a screen enables its buttons once, usually
 * when set up. The buttons stay protected so subclasses can test touches against them.
 */
package com.lanvotro.cocktailbar.screens;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanvotro.cocktailbar.components.GameButton;
import com.lanvotro.cocktailbar.framework.AbstractGameScreen;
import com.lanvotro.cocktailbar.framework.GameScreenConfig;

/**
 * A menu-style screen: a dark background, the title centred at the top, and back and go buttons
 * along the bottom that each screen chooses to show.
 */
public abstract class AbstractControlScreen extends AbstractGameScreen {
    protected final GameButton backButton;
    protected final GameButton goButton;
    private final String title;
    private final Paint backgroundPaint;
    private final Paint titlePaint;
    private boolean showBackButton;
    private boolean showGoButton;

    public AbstractControlScreen(GameScreenConfig gameScreenConfig, float width, float height, String title, String backText, String goText) {
        super(gameScreenConfig, width, height);
        this.title = title;
        // At 100 wide, back at x 25 and go at x 675 leave a 25-pixel margin on each side of an
        // 800-wide screen.
        backButton = new GameButton(25, 525, 100, 50, backText);
        goButton = new GameButton(675, 525, 100, 50, goText);
        backgroundPaint = new Paint();
        backgroundPaint.setARGB(255, 55, 55, 55);
        titlePaint = new Paint();
        titlePaint.setTextSize(40);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setFakeBoldText(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setAntiAlias(true);
    }

    public void showBackButton() {
        showBackButton = true;
    }

    public void showGoButton() {
        showGoButton = true;
    }

    protected void drawSuper(Canvas canvas) {
        // The background covers the whole screen first, so everything from the previous frame is
        // painted over.
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        // With centre alignment, x is the middle of the text, so width / 2 centres the title; y 80
        // is its baseline.
        canvas.drawText(title, width / 2, 80, titlePaint);
        if (showBackButton) {
            backButton.draw(canvas);
        }
        if (showGoButton) {
            goButton.draw(canvas);
        }
    }
}
