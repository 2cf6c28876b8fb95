/*
 * Sends real MotionEvents in screen pixels to the game's view, so the path from a touch through
 * the view's gesture handling and its scaling back to 800x600 game coordinates is tested end to
 * end. Positions are written in game coordinates and turned into pixels in send; touch and swipe
 * build the event sequences, and settle waits out the double-tap check and steps two frames so the
 * game acts on them. The one test walks from the menu into a game and pours vodka into a highball,
 * checked through the drink's ingredients.
 */
package com.lanvotro.cocktailbar;

import static com.lanvotro.cocktailbar.GameDriver.*;
import static com.lanvotro.cocktailbar.game.GameState.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.PlayStoreStandIn;
import com.lanvotro.cocktailbar.game.cocktail.CocktailDrink;
import com.lanvotro.cocktailbar.game.gameplay.GamePlayState;
import com.lanvotro.cocktailbar.game.ingredient.Ingredient;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Real touches in screen pixels on a 1500x750 px screen (not 800x600, not the same aspect) go
 * through the renderer's GestureDetector and scaling and reach the buttons and items drawn there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h500dp-land-hdpi")
public class ScaledTouchTest {
    /**
     * 1000x500 dp at hdpi (1.5) is 1500x750 px, so one game unit is 1.875 px across but 1.25 px
     * down, two different factors.
     */
    private static final float PX_PER_X = 1500 / 800f;
    private static final float PX_PER_Y = 750 / 600f;

    private GameDriver d;
    private View renderer;

    @Before
    public void emptyStore() {
        PlayStoreStandIn.reset();
    }

    @Test
    public void screenPixelTouchesReachWhatIsDrawnThere() {
        d = new GameDriver();
        // The game's drawing view is the first child of the content frame.
        renderer = ((ViewGroup) d.activity.findViewById(android.R.id.content)).getChildAt(0);
        d.toMenu();
        touch(MENU_PLAY[0], MENU_PLAY[1]);
        assertEquals(NEW_GAME_SCREEN, d.state());
        touch(GO[0], GO[1]);
        assertEquals(GAME_SCREEN, d.state());
        touch(DIALOG_CENTRE[0], DIALOG_CENTRE[1]);
        assertEquals(GamePlayState.PLAYING, d.play().getGamePlayState());
        // (103, 450) in game units is sent as (193.1, 562.5) px.
        touch(103, 450); // the highball icon
        CocktailDrink drink = d.model().getCocktailDrinks().get(0);
        RectF glass = drink.getGlass().getBoundingBox();
        swipe(692, 127, glass.left, glass.top - 80); // vodka from its shelf
        touch(glass.centerX(), glass.bottom - 5);
        assertEquals(Map.of(Ingredient.VODKA, 25), drink.getIngredients());
    }

    private void touch(float x, float y) {
        // Down and up 50 ms apart, at the same point, form a single tap.
        long t = SystemClock.uptimeMillis();
        send(t, t, MotionEvent.ACTION_DOWN, x, y);
        send(t, t + 50, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    private void swipe(float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        send(t, t, MotionEvent.ACTION_DOWN, fromX, fromY);
        // A move to the midpoint and one to the end, 30 ms apart, make the gesture a drag rather
        // than a tap.
        send(t, t + 30, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        send(t, t + 60, MotionEvent.ACTION_MOVE, toX, toY);
        send(t, t + 90, MotionEvent.ACTION_UP, toX, toY);
        settle();
    }

    private void send(long downTime, long eventTime, int action, float gameX, float gameY) {
        // Each event is obtained from the pool, scaled from game units to pixels, and recycled
        // once dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, gameX * PX_PER_X, gameY * PX_PER_Y, 0);
        renderer.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Past the double-tap timeout a single tap is confirmed; then two frames handle it. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        d.step(0.02f);
        d.step(0.02f);
    }
}
