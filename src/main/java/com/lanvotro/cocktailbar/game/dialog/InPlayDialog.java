package com.lanvotro.cocktailbar.game.dialog;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.components.GameButton;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.context.GameContext;
import com.lanvotro.cocktailbar.game.gameplay.GamePlayState;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.screens.maingame.MainGameScreenConfig;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The dialog shown over the veil whenever play is not running: ready to start, paused, lost or
 * won. Its buttons change the play state, or leave for the end game report, through the shared
 * screen config.
 */
public class InPlayDialog {

    // Screen width / 2, the x every line of text is centred on.
    private static final float SCREEN_CENTRE = 400f;
    /**
     * Text y values are baselines, since Canvas.drawText draws from the baseline.
     */
    private static final float TITLE_Y = 215f;
    // Up to three lines of body text sit 40 apart under the title, above the buttons at y 375.
    private static final float FIRST_LINE_Y = 265f;
    private static final float LINE_GAP = 40f;
    private static final float BUTTON_Y = 375f;
    private static final float BUTTON_WIDTH = 150f;
    private static final float BUTTON_HEIGHT = 50f;
    // A lone button is centred; a pair sits either side of the centre, 40 apart.
    private static final float CENTRE_BUTTON_X = SCREEN_CENTRE - BUTTON_WIDTH / 2;
    /**
     * The left button ends at 380 and the right one starts at 420, each 20 from the centre.
     */
    private static final float LEFT_BUTTON_X = 230f;
    private static final float RIGHT_BUTTON_X = 420f;

    private final Resources resources;
    private final MainGameScreenConfig gameScreenConfig;
    private final GameContext gameContext;
    private final RectF dialogBox;

    private final GameButton playButton;
    private final GameButton resumeButton;
    private final GameButton quitButton;
    private final GameButton continueButton;

    /**
     * Read once here, so the mode's display name must already be loaded; a later change is not
     * seen.
     */
    private final String gameModeText;
    private final String pausedText;
    private final String gameOverText;
    private final String congratulationsText;
    private final String challengeCompleteText;
    private final String newThemeUnlockedText;
    private final String themeRewardsText;
    /**
     * Refreshed only by setLevel.
     */
    private String levelText;
    private String gameLostReasonText;

    private Paint boxPaint;
    private Paint outlinePaint;
    private Paint titlePaint;
    private Paint textPaint;

    /**
     * The game context is read from the config, so it must be set there before this is built.
     */
    public InPlayDialog(Resources resources, MainGameScreenConfig gameScreenConfig) {
        this.resources = resources;
        this.gameScreenConfig = gameScreenConfig;
        this.gameContext = gameScreenConfig.getGameContext();
        // The box spans x 200 to 600 and y 150 to 450, centred on the 800x600 layout.
        dialogBox = new RectF(200f, 150f, 600f, 450f);

        playButton = new GameButton(CENTRE_BUTTON_X, BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT, resources.getString(R.string.play));
        resumeButton = new GameButton(LEFT_BUTTON_X, BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT, resources.getString(R.string.continue_button));
        quitButton = new GameButton(RIGHT_BUTTON_X, BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT, resources.getString(R.string.quit_button));
        continueButton = new GameButton(CENTRE_BUTTON_X, BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT, resources.getString(R.string.continue_button));

        gameModeText = gameContext.getGameMode().getDisplayName();
        pausedText = resources.getString(R.string.paused);
        gameOverText = resources.getString(R.string.game_over);
        congratulationsText = resources.getString(R.string.congratulations);
        challengeCompleteText = resources.getString(R.string.challenge_complete);
        newThemeUnlockedText = resources.getString(R.string.new_theme_unlocked);
        // Sorted into enum order so the unlocked themes always read the same way.
        themeRewardsText = gameContext.getThemeRewards().stream()
                .sorted()
                .map(BarStyleTheme::getDisplayName)
                .collect(Collectors.joining(", "));
        // Blank until setGameLostReason runs, so a lost game shows no reason line before then.
        gameLostReasonText = "";
        // Runs after resources and gameContext are set, since it reads both.
        setLevel();

        createBoxPaint();
        createOutlinePaint();
        createTitlePaint();
        createTextPaint();
    }

    public void draw(Canvas canvas) {
        GamePlayState gamePlayState = gameScreenConfig.getGamePlayState();
        // Nothing is shown while playing.
        if (GamePlayState.PLAYING == gamePlayState) {
            return;
        }

        // Fill first, then the outline over it, both with 20-pixel corner radii.
        canvas.drawRoundRect(dialogBox, 20f, 20f, boxPaint);
        canvas.drawRoundRect(dialogBox, 20f, 20f, outlinePaint);

        // At most one of these state blocks matches each frame, so only one title is drawn.
        if (GamePlayState.READY == gamePlayState) {
            canvas.drawText(gameModeText, SCREEN_CENTRE, TITLE_Y, titlePaint);
            canvas.drawText(levelText, SCREEN_CENTRE, FIRST_LINE_Y, textPaint);
            playButton.draw(canvas);
        }
        if (GamePlayState.PAUSED == gamePlayState) {
            canvas.drawText(pausedText, SCREEN_CENTRE, TITLE_Y, titlePaint);
            resumeButton.draw(canvas);
            quitButton.draw(canvas);
        }
        if (GamePlayState.GAME_OVER_LOST == gamePlayState) {
            canvas.drawText(gameOverText, SCREEN_CENTRE, TITLE_Y, titlePaint);
            canvas.drawText(gameLostReasonText, SCREEN_CENTRE, FIRST_LINE_Y, textPaint);
            continueButton.draw(canvas);
        }
        if (GamePlayState.GAME_OVER_WON == gamePlayState) {
            canvas.drawText(congratulationsText, SCREEN_CENTRE, TITLE_Y, titlePaint);
            canvas.drawText(challengeCompleteText, SCREEN_CENTRE, FIRST_LINE_Y, textPaint);
            // An empty reward list joins to an empty string, so a win with no new theme shows only
            // the first two lines.
            if (!themeRewardsText.isEmpty()) {
                canvas.drawText(newThemeUnlockedText, SCREEN_CENTRE, FIRST_LINE_Y + LINE_GAP, textPaint);
                canvas.drawText(themeRewardsText, SCREEN_CENTRE, FIRST_LINE_Y + 2 * LINE_GAP, textPaint);
            }
            continueButton.draw(canvas);
        }
    }

    /**
     * Only confirmed single taps count, and only on the buttons shown for the current state;
     * while playing every event is ignored.
     */
    public void handleGestureEvents(List<GestureMotionEvent> gestureMotionEvents) {
        for (GestureMotionEvent gestureMotionEvent : gestureMotionEvents) {
            if (gestureMotionEvent.getGameGesture() != GestureMotionEvent.GameGesture.SINGLE_TAP_CONFIRMED) {
                continue;
            }
            // Read again for each event, so once a tap has started or resumed play the rest of the
            // batch is ignored.
            GamePlayState gamePlayState = gameScreenConfig.getGamePlayState();

            // The play and continue buttons share one rectangle, so the state check is what keeps
            // a tap from firing the wrong one.
            if (GamePlayState.READY == gamePlayState && playButton.buttonPressed(gestureMotionEvent)) {
                gameScreenConfig.setGamePlayState(GamePlayState.PLAYING);
            }
            if (GamePlayState.PAUSED == gamePlayState) {
                if (resumeButton.buttonPressed(gestureMotionEvent)) {
                    gameScreenConfig.setGamePlayState(GamePlayState.PLAYING);
                }
                if (quitButton.buttonPressed(gestureMotionEvent)) {
                    // Quitting leaves for the end game report just as continue does after a
                    // finished game.
                    gameScreenConfig.setGameState(GameState.END_GAME_SCREEN);
                }
            }
            if ((GamePlayState.GAME_OVER_LOST == gamePlayState || GamePlayState.GAME_OVER_WON == gamePlayState)
                    && continueButton.buttonPressed(gestureMotionEvent)) {
                gameScreenConfig.setGameState(GameState.END_GAME_SCREEN);
            }
        }
    }

    /**
     * Re-reads the current level from the game context, so call it after a level-up.
     */
    public void setLevel() {
        // The level string, a space, then the number from the game context.
        levelText = resources.getString(R.string.level) + " " + gameContext.getLevelNumberAsString();
    }

    /**
     * Takes a string resource id, such as the one GameScore.getGameLostReason returns.
     */
    public void setGameLostReason(int reasonStringId) {
        gameLostReasonText = resources.getString(reasonStringId);
    }

    private void createBoxPaint() {
        boxPaint = new Paint();
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setAntiAlias(true);
    }

    private void createOutlinePaint() {
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2.5f);
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setAntiAlias(true);
    }

    private void createTitlePaint() {
        titlePaint = new Paint();
        titlePaint.setTextSize(32);
        // crimson red
        titlePaint.setColor(Color.rgb(183, 2, 48));
        titlePaint.setFakeBoldText(true);
        // Centre alignment makes the x given to drawText the middle of the text, which is why
        // every line passes SCREEN_CENTRE.
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setAntiAlias(true);
    }

    private void createTextPaint() {
        textPaint = new Paint();
        textPaint.setTextSize(22);
        textPaint.setColor(Color.BLACK);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }
}
