/*
 * Lets the player browse bar style themes: the built-in DEFAULT and CHILLED plus any the user has
 * unlocked. Each theme is previewed as a store item inside an outlined box. Every step of the
 * arrows runs updateSelectedItem, which measures the theme name, writes the theme straight into
 * the user's game options and builds a fresh StoreRenderer for it, so browsing alone changes the
 * chosen theme. The go button leads to a preview screen and first points the back state at this
 * screen.
 */
package com.lanvotro.cocktailbar.screens.options;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.components.IconButton;
import com.lanvotro.cocktailbar.framework.AbstractGameScreenConfig;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.context.user.UserGameContext;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;
import com.lanvotro.cocktailbar.game.store.StoreItem;
import com.lanvotro.cocktailbar.game.store.StoreRenderer;
import com.lanvotro.cocktailbar.game.store.StoreRendererFactory;
import com.lanvotro.cocktailbar.screens.AbstractControlScreen;

import java.util.ArrayList;
import java.util.List;

public class BarThemeOptionsScreen extends AbstractControlScreen {

    private final Paint linePaint;

    private Paint outlinePaint;

    private Paint boldTextPaint;

    private final Rect nameTextBounds = new Rect();

    private final UserGameOptions userGameOptions;

    /**
     * Built once from the two built-in themes followed by the user's unlocked themes, and indexed
     * by styleIndex.
     */
    private List<BarStyleTheme> barStyleThemes;

    private BarStyleTheme currentBarStyleTheme;

    /**
     * Replaced on every selection change, and only drawn when non-null.
     */
    private StoreRenderer storeRenderer;

    private final StoreRendererFactory storeRendererFactory;

    private int styleIndex = 0;

    private final IconButton previousThemeButton;

    private final IconButton nextThemeButton;

    private final UserGameContext userGameContext;

    public BarThemeOptionsScreen(final Resources resources, final float screenX, final float screenY, final UserGameContext userGameContext) {
        super(new AbstractGameScreenConfig(GameState.DISPLAY_OPTIONS_SCREEN, GameState.OPTIONS_SCREEN), screenX, screenY,
                resources.getString(R.string.bar_theme), resources.getString(R.string.back), resources.getString(R.string.preview));

        this.userGameContext = userGameContext;
        this.userGameOptions = userGameContext.getUserGameOptions();
        this.currentBarStyleTheme = userGameOptions.getStyleTheme();

        // The 250,100 origin matches the top-left corner of the outline box drawn in draw.
        storeRendererFactory = new StoreRendererFactory(resources, 250, 100);

        super.showBackButton();
        super.showGoButton();

        linePaint = new Paint();
        createOutlinePaint();
        createBoldTextPaint();
        linePaint.setColor(Color.WHITE);

        previousThemeButton = new IconButton(resources, R.drawable.previous_icon, 100, 300, 40, 40, Color.WHITE);
        nextThemeButton = new IconButton(resources, R.drawable.next_icon, 660, 300, 40, 40, Color.WHITE);

        // This runs last because it measures with boldTextPaint and reads currentBarStyleTheme and
        // userGameContext, which are all set above.
        createStyleThemeList();
    }

    @Override
    public void draw(final Canvas canvas) {
        super.drawSuper(canvas);

        previousThemeButton.draw(canvas);
        nextThemeButton.draw(canvas);

        backButton.draw(canvas);

        // The box spans 250..550, centred on x 400, the same centre the theme name uses.
        canvas.drawRect(250, 100, 550, 500, outlinePaint);

        if (currentBarStyleTheme != null) {
            // Centres the name on an 800-wide layout. For example, a 160-pixel name starts at (800
            // - 160) / 2 = 320.
            canvas.drawText(currentBarStyleTheme.getDisplayName(), (800 - nameTextBounds.width()) / 2f, 125, boldTextPaint);
            canvas.drawLine(260, 140, 540, 140, linePaint);

            if (storeRenderer != null) {
                storeRenderer.draw(canvas);
            }
        }

    }

    @Override
    public void update(final float deltaTime, final List<GestureMotionEvent> events) {

        for (GestureMotionEvent event : events) {

            if (backButton.buttonPressed(event)) {
                gameScreenConfig.setGameState(GameState.OPTIONS_SCREEN);
            }

            if (previousThemeButton.buttonPressed(event)) {

                styleIndex -= 1;

                // The index wraps both ways. With 4 themes, previous at 0 becomes 3, and next at 3
                // becomes 0.
                if (styleIndex < 0) {
                    styleIndex = barStyleThemes.size() - 1;
                }

                updateSelectedItem();
            }

            if (nextThemeButton.buttonPressed(event)) {
                styleIndex += 1;

                if (styleIndex > barStyleThemes.size() - 1) {
                    styleIndex = 0;
                }

                updateSelectedItem();
            }

            if (goButton.buttonPressed(event)) {
                // Go to bar preview
                gameScreenConfig.setBackButtonGameState(GameState.DISPLAY_OPTIONS_SCREEN);
                gameScreenConfig.setGameState(GameState.PREVIEW_SCREEN);
            }

        }

    }

    private void updateSelectedItem() {
        currentBarStyleTheme = barStyleThemes.get(styleIndex);
        boldTextPaint.getTextBounds(currentBarStyleTheme.getDisplayName(), 0, currentBarStyleTheme.getDisplayName().length(), nameTextBounds);
        // The option changes as soon as a theme is shown, with no separate confirm step.
        userGameOptions.setStyleTheme(currentBarStyleTheme);
        // A new renderer is built for each selection, wrapping the theme in a StoreItem with an
        // empty name.
        storeRenderer = storeRendererFactory.getStoreRenderer(new StoreItem<>("", currentBarStyleTheme));
    }

    private void createBoldTextPaint() {
        boldTextPaint = new Paint();
        boldTextPaint.setTextSize(20);
        boldTextPaint.setColor(Color.WHITE);

        boldTextPaint.setFakeBoldText(true);
        boldTextPaint.setTextAlign(Paint.Align.LEFT);
        boldTextPaint.setAntiAlias(true);
    }

    private void createOutlinePaint() {
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1.5f);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setAntiAlias(true);
    }

    private void createStyleThemeList() {
        barStyleThemes = new ArrayList<>();
        barStyleThemes.add(BarStyleTheme.DEFAULT);
        barStyleThemes.add(BarStyleTheme.CHILLED);

        barStyleThemes.addAll(userGameContext.getUnlockedThemes());

        // If the saved theme is not in the list, indexOf returns -1 and the selection falls back
        // to DEFAULT at index 0.
        styleIndex = barStyleThemes.indexOf(currentBarStyleTheme);

        if (styleIndex < 0) {
            styleIndex = 0;
        }

        updateSelectedItem();
    }

}
