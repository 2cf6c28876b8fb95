/*
 * Runs the scenario picker: the player cycles through a list of game modes with previous and next
 * arrows, sees the mode's name and difficulty drawn inside a box, and starts it with the go
 * button. The list and a per-mode GameContext map are built once in the constructor. Each change
 * of selection goes through updateSelectedScenario, which writes the mode and any saved game for
 * it into the shared NewGameScreenConfig. update then reads that config's state on go or restart.
 * The restart button appears only when a saved game exists for the shown mode.
 */
package com.lanvotro.cocktailbar.screens.newgame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.components.GameButton;
import com.lanvotro.cocktailbar.components.IconButton;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.context.GameContext;
import com.lanvotro.cocktailbar.game.context.GameContextRepository;
import com.lanvotro.cocktailbar.game.context.user.UserGameContext;
import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.savedgame.SavedGame;
import com.lanvotro.cocktailbar.screens.AbstractControlScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewGameScreen extends AbstractControlScreen {

    /**
     * Browse order is CHALLENGE_CLASSIC first, then the unlocked modes in the set's iteration
     * order. If the set also holds CHALLENGE_CLASSIC, that mode appears twice here.
     */
    private List<GameMode> availableGameModes;

    /**
     * Holds one entry per distinct mode, so a mode listed twice in availableGameModes still maps
     * to a single context.
     */
    private Map<GameMode, GameContext> gameContextMap;

    /**
     * Filled by updateSelectedScenario with the title paint's measurement of the current mode
     * name, so draw can centre it without measuring every frame.
     */
    private final Rect modeNameTextBounds = new Rect();

    private final UserGameContext userGameContext;

    private GameMode selectedGameMode;

    private final IconButton previousItemButton;

    private final IconButton nextItemButton;

    private final GameButton restartButton;

    private Paint boxPaint;

    private Paint scenarioTitlePaint;

    private Paint boldTextPaint;

    private Bitmap cocktailIconImage;

    /**
     * Set together with the config's saved game in updateSelectedScenario, so the restart button
     * shows exactly when a resume is pending.
     */
    private boolean showRestart;

    /**
     * Kept within 0..size-1 by the wrap-around checks in update, so availableGameModes.get never
     * goes out of range.
     */
    private int scenarioIndex;

    private final String difficultyString;

    public NewGameScreen(final Resources resources, final float screenX, final float screenY, final UserGameContext userGameContext) {
        // The config is created here and cast back to NewGameScreenConfig wherever the mode or
        // saved game is written.
        super(new NewGameScreenConfig(GameState.NEW_GAME_SCREEN), screenX, screenY, resources.getString(R.string.choose_scenario),
                resources.getString(R.string.back), resources.getString(R.string.go_button));

        super.showBackButton();
        super.showGoButton();

        this.userGameContext = userGameContext;

        previousItemButton = new IconButton(resources, R.drawable.previous_icon, 100, 300, 40, 40, Color.WHITE);
        nextItemButton = new IconButton(resources, R.drawable.next_icon, 660, 300, 40, 40, Color.WHITE);

        restartButton = new GameButton(535, 525, 100, 50, resources.getString(R.string.restart));

        createBoxPaint();
        createScenarioTitlePaint();
        createBoldTextPaint();

        difficultyString = resources.getString(R.string.difficulty);

        // This must come after the paints are created and userGameContext is assigned, because it
        // ends in updateSelectedScenario, which measures with scenarioTitlePaint and queries saved
        // games.
        configureAvailableGameModes(userGameContext.getUnlockedGameModes());
        loadCocktailBarIconImage(resources, R.drawable.cocktail_bar);
    }

    @Override
    public void draw(final Canvas canvas) {
        super.drawSuper(canvas);

        if (showRestart) {
            restartButton.draw(canvas);
        }

        previousItemButton.draw(canvas);
        nextItemButton.draw(canvas);

        canvas.drawRect(200, 200, 600, 400, boxPaint);
        // Centres on an 800-wide layout, matching the box spanning 200..600. For example, a
        // 240-pixel-wide name starts at (800 - 240) / 2 = 280.
        canvas.drawText(selectedGameMode.getDisplayName(), (800 - modeNameTextBounds.width()) / 2f, 308, scenarioTitlePaint);

        canvas.drawText(difficultyString + ":", 210, 380, boldTextPaint);

        // Icons are scaled to 30 wide and step by 35, leaving a 5-pixel gap. For example, rating 3
        // draws at x 315, 350 and 385, and rating 0 draws none.
        float x = 315;

        for (int i = 0; i < selectedGameMode.getDifficultyRating(); i++) {
            canvas.drawBitmap(cocktailIconImage, x, 355, null);
            x += 35;
        }

    }

    @Override
    public void update(final float deltaTime, final List<GestureMotionEvent> events) {

        events.forEach(event -> {

            if (backButton.buttonPressed(event)) {
                gameScreenConfig.setGameState(GameState.MENU_SCREEN);
            }

            // The index wraps at both ends. With 3 modes, pressing previous at index 0 gives -1,
            // which becomes 2, and pressing next at index 2 gives 3, which becomes 0.
            if (previousItemButton.buttonPressed(event)) {

                scenarioIndex -= 1;

                if (scenarioIndex < 0) {
                    scenarioIndex = availableGameModes.size() - 1;
                }

                updateSelectedScenario();
            }

            if (nextItemButton.buttonPressed(event)) {
                scenarioIndex += 1;

                if (scenarioIndex > availableGameModes.size() - 1) {
                    scenarioIndex = 0;
                }

                updateSelectedScenario();
            }

            // The config already holds the selected mode and its saved game from
            // updateSelectedScenario, so go resumes the saved game when one exists.
            if (goButton.buttonPressed(event) && selectedGameMode != null) {
                ((NewGameScreenConfig) gameScreenConfig).setGameMode(selectedGameMode);
                gameScreenConfig.setGameState(GameState.GAME_SCREEN);
            }

            // Restart clears the saved game before switching state, so the same mode starts fresh
            // instead of resuming.
            if (showRestart && restartButton.buttonPressed(event) && selectedGameMode != null) {
                ((NewGameScreenConfig) gameScreenConfig).setGameMode(selectedGameMode);
                ((NewGameScreenConfig) gameScreenConfig).setSavedGame(null);
                gameScreenConfig.setGameState(GameState.GAME_SCREEN);
            }

        });

    }

    private void configureAvailableGameModes(Set<GameMode> unlockedModes) {

        availableGameModes = new ArrayList<>();


        // add challenge classic
        availableGameModes.add(GameMode.CHALLENGE_CLASSIC);

        // add the game modes the user has unlocked
        availableGameModes.addAll(unlockedModes);

        GameContextRepository gameContextRepository = new GameContextRepository();
        gameContextMap = new HashMap<>();
        // Contexts are looked up once up front rather than on each selection change.
        availableGameModes.forEach(gameMode -> gameContextMap.put(gameMode, gameContextRepository.getGameContextForGameMode(gameMode)));

        // scenarioIndex is still 0 here, so the first listed mode, CHALLENGE_CLASSIC, starts
        // selected.
        updateSelectedScenario();

    }

    private void createBoxPaint() {
        boxPaint = new Paint();
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(1.5f);
    }

    private void createScenarioTitlePaint() {
        scenarioTitlePaint = new Paint();
        scenarioTitlePaint.setTextSize(28);
        scenarioTitlePaint.setColor(Color.WHITE);

        scenarioTitlePaint.setFakeBoldText(true);
        scenarioTitlePaint.setTextAlign(Paint.Align.LEFT);
        scenarioTitlePaint.setAntiAlias(true);
    }

    private void createBoldTextPaint() {
        boldTextPaint = new Paint();
        boldTextPaint.setTextSize(20);
        boldTextPaint.setColor(Color.WHITE);

        boldTextPaint.setFakeBoldText(true);
        boldTextPaint.setTextAlign(Paint.Align.LEFT);
        boldTextPaint.setAntiAlias(true);
    }

    private void loadCocktailBarIconImage(Resources resources, int imageResourceId) {
        cocktailIconImage = BitmapFactory.decodeResource(resources, imageResourceId);
        // The unfiltered scale to 30x32 sets the icon width that the 35-pixel step in draw relies
        // on.
        cocktailIconImage = Bitmap.createScaledBitmap(cocktailIconImage, 30, 32, false);
    }

    private void updateSelectedScenario() {

        // Every field that draw and update read from is refreshed here on each selection change.
        selectedGameMode = availableGameModes.get(scenarioIndex);

        scenarioTitlePaint.getTextBounds(selectedGameMode.getDisplayName(), 0, selectedGameMode.getDisplayName().length(),
                modeNameTextBounds);

        ((NewGameScreenConfig) gameScreenConfig).setGameMode(selectedGameMode);

        // A non-null result makes go resume that game. A null result clears any saved game left
        // from the previously shown mode and hides restart.
        SavedGame resumeSavedGame = userGameContext.getSavedGameForGameMode(selectedGameMode);
        if (resumeSavedGame != null) {
            ((NewGameScreenConfig) gameScreenConfig).setSavedGame(resumeSavedGame);
            showRestart = true;
        } else {
            ((NewGameScreenConfig) gameScreenConfig).setSavedGame(null);
            showRestart = false;
        }

    }

}
