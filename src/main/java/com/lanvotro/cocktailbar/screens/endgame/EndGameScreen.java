/*
 * Shows the game-over report. The constructor builds every report line once from the game context
 * and score, and draw paints those lines in a fixed column each frame. In free play the
 * constructor also passes the context and score to the save-game service, so that work is done as
 * soon as the screen is created. update watches the continue button and, when it is pressed, sets
 * the screen config's state to the menu screen.
 */
package com.lanvotro.cocktailbar.screens.endgame;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.framework.AbstractGameScreenConfig;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.context.GameContext;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;
import com.lanvotro.cocktailbar.game.gameplay.GameType;
import com.lanvotro.cocktailbar.game.savedgame.SaveGameService;
import com.lanvotro.cocktailbar.screens.AbstractControlScreen;

import java.text.NumberFormat;
import java.util.List;

public class EndGameScreen extends AbstractControlScreen {
    /**
     * Left margin and row spacing in canvas units. Rows start at y = 200, so the fifth row sits at
     * 200 + 4 * 50 = 400.
     */
    private static final float TEXT_X_POSITION = 50f;
    private static final float TEXT_VGAP = 50f;
    private static final String SEPARATOR = ": ";

    private final GameContext gameContext;
    private final String levelString;
    private final String scoreString;
    private final String cocktailsServedString;
    private final String satisfactionString;
    private final String timeoutsRemainingString;
    private final String cocktailsTrashedString;

    private Paint reportTextPaint;

    public EndGameScreen(Resources resources, float width, float height, GameContext gameContext, GameScore gameScore) {
        // The config gets end-game as its state and menu as its second state. The title is the
        // game-over string, the middle text is empty and the button label is the continue string.
        super(new AbstractGameScreenConfig(GameState.END_GAME_SCREEN, GameState.MENU_SCREEN), width, height, resources.getString(R.string.game_over), "", resources.getString(R.string.continue_button));
        this.gameContext = gameContext;

        // update only tests goButton for presses, so it is shown here.
        showGoButton();

        // Challenge games read as mode, mode name, then "level" and the number. Other game types
        // put the game type's name before the mode's name and the level number.
        if (GameType.CHALLENGE == gameContext.getGameMode().getGameType())
            this.levelString = resources.getString(R.string.mode) + SEPARATOR + gameContext.getGameMode().getDisplayName() + " - " + resources.getString(R.string.level) + " " + gameContext.getLevelNumberAsString();
        else
            this.levelString = resources.getString(R.string.mode) + SEPARATOR + gameContext.getGameMode().getGameType().getDisplayName() + " - " + gameContext.getGameMode().getDisplayName() + " " + gameContext.getLevelNumberAsString();

        // The symbol comes from the default locale's currency. It is put before the raw score with
        // no number formatting, so a score of 120 shows as the symbol followed by 120.
        String currencySymbol = NumberFormat.getCurrencyInstance().getCurrency().getSymbol();
        this.scoreString = resources.getString(R.string.score) + SEPARATOR + currencySymbol + gameScore.getScore();
        this.cocktailsServedString = resources.getString(R.string.cocktails_served) + SEPARATOR + gameScore.getCocktailsServed();
        this.satisfactionString = resources.getString(R.string.customer_satisfaction) + SEPARATOR + gameScore.getSatisfactionPercent() + "%";
        this.timeoutsRemainingString = resources.getString(R.string.timeouts_remaining) + SEPARATOR + gameScore.getTimeOutsRemaining();
        this.cocktailsTrashedString = resources.getString(R.string.trashed_cocktails) + SEPARATOR + gameScore.getCocktailsTrashed();

        createReportTextPaint();

        // Saving runs in the constructor and only for free play, so each construction of this
        // screen processes the saved game once.
        if(GameType.FREEPLAY == gameContext.getGameMode().getGameType()) {
            SaveGameService saveGameService = new SaveGameService();
            saveGameService.processSavedGame(gameContext, gameScore);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.drawSuper(canvas);

        // The first four rows always show, at y = 200, 250, 300 and 350.
        canvas.drawText(levelString, TEXT_X_POSITION, 200f, reportTextPaint);
        canvas.drawText(scoreString, TEXT_X_POSITION, 200f + TEXT_VGAP, reportTextPaint);
        canvas.drawText(cocktailsServedString, TEXT_X_POSITION, 200f + (2 * TEXT_VGAP), reportTextPaint);
        canvas.drawText(satisfactionString, TEXT_X_POSITION, 200f + (3 * TEXT_VGAP), reportTextPaint);

        // In challenge games the trashed row follows the timeouts row at y = 450. In other games
        // it takes the timeouts row's place at y = 400.
        float textPositionY = 200f + (4 * TEXT_VGAP);
        if(GameType.CHALLENGE == gameContext.getGameMode().getGameType()) {
            canvas.drawText(timeoutsRemainingString, TEXT_X_POSITION, textPositionY, reportTextPaint);
            textPositionY += TEXT_VGAP;
        }
        canvas.drawText(cocktailsTrashedString, TEXT_X_POSITION, textPositionY, reportTextPaint);

    }

    @Override
    public void update(float deltaTime, List<GestureMotionEvent> gestureMotionEventList) {
        // Every event in the batch is checked. A second press in the same batch sets the same menu
        // state again, with no other effect.
        for(GestureMotionEvent gestureMotionEvent : gestureMotionEventList) {
            if(goButton.buttonPressed(gestureMotionEvent)) {
                gameScreenConfig.setGameState(GameState.MENU_SCREEN);
            }
        }
    }

    /**
     * One text style is shared by all report rows: 24-unit white faux-bold text, left-aligned so
     * that x marks the start of each row.
     */
    private void createReportTextPaint() {
        reportTextPaint = new Paint();
        reportTextPaint.setTextSize(24f);
        reportTextPaint.setColor(Color.WHITE);
        reportTextPaint.setFakeBoldText(true);
        reportTextPaint.setTextAlign(Paint.Align.LEFT);
        reportTextPaint.setAntiAlias(true);
    }
}
