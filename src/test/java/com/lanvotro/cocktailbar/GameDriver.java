package com.lanvotro.cocktailbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.lanvotro.cocktailbar.framework.GameScreen;
import com.lanvotro.cocktailbar.framework.GameScreenConfig;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent.GameGesture;
import com.lanvotro.cocktailbar.game.AudioClip;
import com.lanvotro.cocktailbar.game.CocktailBarGame;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.actions.ActionType;
import com.lanvotro.cocktailbar.game.cocktail.CocktailDrink;
import com.lanvotro.cocktailbar.game.context.user.UserGameContext;
import com.lanvotro.cocktailbar.game.customers.Customer;
import com.lanvotro.cocktailbar.game.garnishes.GarnishType;
import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.gameplay.GameModel;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.ingredient.Ingredient;
import com.lanvotro.cocktailbar.game.ingredient.IngredientItem;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;
import com.lanvotro.cocktailbar.game.savedgame.SavedGame;
import com.lanvotro.cocktailbar.screens.maingame.MainGameScreenConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs GameActivity as a player would, but without its game-loop thread (the activity is created
 * and started, never resumed): gestures go to the game in 800x600 coordinates and the test steps
 * update() itself. Private state the player sees on screen is read by reflection.
 */
final class GameDriver {
    // Button centres in game coordinates.
    static final float[] MENU_PLAY = {412, 225}, MENU_OPTIONS = {412, 300}, MENU_STORE = {412, 375};
    /**
     * BACK and GO are the centres of AbstractControlScreen's 100 by 50 buttons: 25 + 50 = 75 and
     * 675 + 50 = 725, with 525 + 25 = 550.
     */
    static final float[] BACK = {75, 550}, GO = {725, 550}, RESTART = {585, 550}, PREV = {120, 320}, NEXT = {680, 320};
    static final float[] DIALOG_CENTRE = {400, 400}, DIALOG_LEFT = {305, 400}, DIALOG_RIGHT = {495, 400};
    static final float[] THEMES = {412, 225}, PREVIEW_BACK = {725, 550}, STORE_PREVIEW = {585, 550};

    final ActivityController<GameActivity> controller;
    final GameActivity activity;
    final CocktailBarGame game;

    GameDriver() {
        this(null);
    }

    GameDriver(Bundle savedInstanceState) {
        // The game starts its background music when built; MediaPlayer.create needs known media.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A null bundle gives a fresh start; passing a bundle replays a restore.
        controller = Robolectric.buildActivity(GameActivity.class).create(savedInstanceState).start();
        activity = controller.get();
        game = field(activity, "cocktailBarGame");
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) {
        // The search walks up the class hierarchy because getDeclaredField sees only fields
        // declared on that exact class.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // Unchecked cast: a wrong T fails where the caller uses the value, not here.
                return (T) f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + target.getClass());
    }

    // input and time

    void step(float seconds) {
        game.update(seconds);
    }

    /** Queues a gesture and runs two frames: one handles it, the next makes any screen switch. */
    void gesture(GestureMotionEvent event) {
        game.queueScaledGestureMotionEvent(event);
        step(0.02f);
        step(0.02f);
    }

    void tap(float x, float y) {
        gesture(new GestureMotionEvent(x, y, GameGesture.SINGLE_TAP_CONFIRMED));
    }

    void tap(float[] xy) {
        tap(xy[0], xy[1]);
    }

    void drag(float fromX, float fromY, float toX, float toY) {
        gesture(new GestureMotionEvent(fromX, fromY, toX, toY, GameGesture.MOVE));
    }

    void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Two frames, as in gesture, so a screen switch caused by the back press has finished.
        step(0.02f);
        step(0.02f);
    }

    // what the player sees

    GameState state() {
        // Reads the state through the same GAME_STATE key the game saves, not by reflection.
        Bundle bundle = new Bundle();
        game.saveInstanceState(bundle);
        return GameState.valueOf(bundle.getString("GAME_STATE"));
    }

    GameScreen screen() {
        return field(game, "currentGameScreen");
    }

    GameScreenConfig config() {
        return screen().getGameScreenConfig();
    }

    MainGameScreenConfig play() {
        return (MainGameScreenConfig) config();
    }

    GameScore score() {
        return play().getGameScore();
    }

    GameModel model() {
        return field(screen(), "gameModel");
    }

    UserGameContext user() {
        return field(game, "userGameContext");
    }

    boolean played(AudioClip clip) {
        return shadowOf((SoundPool) field(game, "soundPool")).wasResourcePlayed(clip.getAudioResourceId());
    }

    void clearPlayed() {
        shadowOf((SoundPool) field(game, "soundPool")).clearPlayed();
    }

    String message() {
        return field(model().getMessageManager(), "currentText");
    }

    String string(int id) {
        return activity.getString(id);
    }

    // files in the app's private files dir

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String file(String name) throws Exception {
        File file = new File(app().getFilesDir(), name);
        // A missing file reads as an empty string rather than throwing.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    static void writeFile(String name, String contents) throws Exception {
        // MODE_PRIVATE replaces any existing file, so each call writes the whole contents.
        try (FileOutputStream out = app().openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(contents.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Writes a classic-challenge save as an earlier session would have left it. */
    static void seedSave(int level, long score, int timeoutsLeft, int xp) throws Exception {
        GameScore gameScore = new GameScore();
        gameScore.setScore(score);
        gameScore.setCocktailsServed(score / 10); // about 10 a drink
        gameScore.setSatisfactionPercent(80);
        gameScore.setTimeOutsRemaining(timeoutsLeft);
        gameScore.setXp(xp);
        // The file name must match the one the game loads its save from.
        writeFile("saves", new SavedGame(GameMode.CHALLENGE_CLASSIC, gameScore, level).getSaveString());
    }

    // getting around

    /** Lets the 1.5 s splash run out; the menu shows on the frame after. */
    void toMenu() {
        // Two one-second steps pass the 1.5 s splash; then two short frames let the switch happen,
        // as in gesture.
        step(1f);
        step(1f);
        step(0.02f);
        step(0.02f);
        assertEquals(GameState.MENU_SCREEN, state());
    }

    /** Menu, Play, Go: the classic challenge's READY dialog, new or resumed. */
    void toGame() {
        toMenu();
        tap(MENU_PLAY);
        tap(GO);
        assertEquals(GameState.GAME_SCREEN, state());
    }

    // playing

    List<Customer> customers() {
        return field(model().getCustomerModel(), "customers");
    }

    /** Lets time pass until a customer sits at the bar. */
    Customer waitForCustomer() {
        // At most 40 steps of 0.25 s, so a customer must arrive within 10 s of game time or the
        // assert fails.
        for (int i = 0; i < 40 && customers().isEmpty(); i++) {
            step(0.25f);
        }
        assertFalse(customers().isEmpty());
        return customers().get(0);
    }

    static float customerX(Customer customer) {
        return GameDriver.<Float>field(customer, "xPosition");
    }

    /** Taps the glass icon and returns the new drink standing on the bar. */
    CocktailDrink newGlass(GlassType glassType) {
        int before = model().getCocktailDrinks().size();
        // Icons are 50 wide from getX on the row at y 425, so this taps the icon's centre, e.g. 78
        // + 25 = 103 for the highball.
        tap(glassType.getX() + 25, 450);
        assertEquals(before + 1, model().getCocktailDrinks().size());
        // The new drink is appended, so it sits at the old size as its index.
        return model().getCocktailDrinks().get(before);
    }

    /** Makes the recipe as a player does: drag, set the volume with +/-, tap to pour; actions; garnishes. */
    CocktailDrink makeDrink(CocktailRecipe recipe) {
        CocktailDrink drink = newGlass(recipe.getGlassType());
        RectF glass = drink.getGlass().getBoundingBox();
        for (Map.Entry<Ingredient, Integer> step : recipe.getIngredientMap().entrySet()) {
            Ingredient ingredient = step.getKey();
            drag(ingredient.getDefaultXPosition() + 17, ingredient.getDefaultYPosition() + 37, glass.left, glass.top - 80);
            IngredientItem held = (IngredientItem) model().getSelectedItem();
            assertEquals(ingredient, held.getIngredient());
            // The loops below run until the pour volume reaches the target, so taps at (765, 225)
            // must raise it and taps at (765, 295) lower it, or the test never ends.
            for (int left = step.getValue(); left > 0; ) {
                // Pours in multiples of 25, at most 200 at a time, and a remainder under 25 as it
                // is. For example, 60 pours 50 then 10, and 250 pours 200 then 50.
                int volume = left >= 25 ? Math.min(200, left / 25 * 25) : left;
                while (held.getCurrentPourVolume() < volume) tap(765, 225);
                while (held.getCurrentPourVolume() > volume) tap(765, 295);
                tap(glass.centerX(), glass.bottom - 5);
                left -= volume;
            }
        }
        for (ActionType action : recipe.getActions()) {
            drag(action.getX() + 25, 450, glass.left, glass.top);
            tap(glass.centerX(), glass.centerY());
            // Waits at most 40 x 0.25 = 10 s of game time for each action to finish before
            // starting the next.
            for (int i = 0; i < 40 && model().isActionInProgress(); i++) {
                step(0.25f);
            }
        }
        for (GarnishType garnish : recipe.getGarnishes()) {
            drag(garnish.getX() + 25, 450, glass.left, glass.top);
            tap(glass.centerX(), glass.centerY());
        }
        // A double tap puts down whatever is still held.
        gesture(new GestureMotionEvent(400, 250, GameGesture.DOUBLE_TAP));
        // Map equality: the same ingredients with the same totals, whatever the order of pouring.
        assertEquals(recipe.getIngredientMap(), drink.getIngredients());
        return drink;
    }

    /** Drags the drink onto the customer and taps to serve. */
    void serve(CocktailDrink drink, Customer customer) {
        RectF glass = drink.getGlass().getBoundingBox();
        float x = customerX(customer);
        drag(glass.centerX(), glass.centerY(), x, 220);
        tap(x + 10, 300);
    }

    /** Serves the customer the recipe they asked for, made perfectly. */
    void servePerfectDrink() {
        // Fails if no customer arrives within waitForCustomer's 10 s, and serves the first
        // customer in the list.
        Customer customer = waitForCustomer();
        serve(makeDrink(customer.getRequestedCocktail()), customer);
    }
}
