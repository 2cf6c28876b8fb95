/*
 * Runs the main gameplay screen as a thin shell around a GameModel, which owns the drawing and
 * game logic. The constructor gives the model this screen's MainGameScreenConfig, so play state
 * the model sets there is read back here. Each update sends gestures to the bar handlers below
 * only while playing with no action in progress; otherwise they go to the model's in-play dialog.
 * In both cases the model is then advanced by the frame time.
 */
package com.lanvotro.cocktailbar.screens.maingame;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.media.SoundPool;

import com.lanvotro.cocktailbar.framework.AbstractGameScreen;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.cocktail.CocktailDrink;
import com.lanvotro.cocktailbar.game.context.GameContext;
import com.lanvotro.cocktailbar.game.gameplay.GameModel;
import com.lanvotro.cocktailbar.game.gameplay.GamePlayState;
import com.lanvotro.cocktailbar.game.ingredient.IngredientItem;

import java.util.List;

public class MainGameScreen extends AbstractGameScreen {
    private final GameModel gameModel;

    public MainGameScreen(Resources resources, float width, float height, SoundPool soundPool, GameContext gameContext) {
        // Play starts in READY, so updates route gestures to the in-play dialog until the play
        // state becomes PLAYING.
        super(new MainGameScreenConfig(GameState.GAME_SCREEN, GamePlayState.READY), width, height);

        // The cast holds because a MainGameScreenConfig is passed to super just above.
        gameModel = new GameModel(resources, width, height, soundPool, (MainGameScreenConfig) super.getGameScreenConfig(), gameContext);
    }

    @Override
    public void draw(Canvas canvas) {
        gameModel.draw(canvas);
    }

    @Override
    public void update(float deltaTime, List<GestureMotionEvent> gestureMotionEventList) {
        if(!gameModel.isActionInProgress() && GamePlayState.PLAYING == ((MainGameScreenConfig) gameScreenConfig).getGamePlayState())
            handleGestureEvents(gestureMotionEventList);
        else
            gameModel.getInPlayDialog().handleGestureEvents(gestureMotionEventList);
        // This runs after gesture handling in both branches, so the model's update sees this
        // frame's selections.
        gameModel.update(deltaTime);
    }

    private void handleGestureEvents(List<GestureMotionEvent> gestureMotionEventList) {
        // An event carries one gesture, so at most one handler runs for it.
        gestureMotionEventList.forEach(gestureMotionEvent -> {
            if (gestureMotionEvent.getGameGesture() == GestureMotionEvent.GameGesture.SINGLE_TAP_CONFIRMED)
                handleSingleTapConfirmedEvent(gestureMotionEvent);

            if (gestureMotionEvent.getGameGesture() == GestureMotionEvent.GameGesture.MOVE)
                handleMoveEvent(gestureMotionEvent);

            if (gestureMotionEvent.getGameGesture() == GestureMotionEvent.GameGesture.DOUBLE_TAP)
                handleDoubleTapEvent(gestureMotionEvent);
        });
    }

    /**
     * Icon and customer taps are checked first, whatever is selected. With an item selected, a
     * trash tap ends handling; for ingredients, a pour-volume tap or a pour comes next. Action,
     * garnish and serve checks follow, each only when its item exists. With nothing selected, the
     * tap hides the pour-volume control.
     */
    private void handleSingleTapConfirmedEvent(GestureMotionEvent gestureMotionEvent) {
        gameModel.checkForGlassIconPressed(gestureMotionEvent);
        gameModel.checkForCustomerPressed(gestureMotionEvent);

        if (gameModel.getSelectedItem() != null) {
            // A trash hit ends the tap here, so no pour, action, garnish or serve check runs for
            // it.
            if (gameModel.checkForTrash(gestureMotionEvent))
                return;

            if (gameModel.getSelectedItem() instanceof IngredientItem) {
                // A tap on the pour-volume control is consumed before checkForPour, so adjusting
                // the volume does not also pour.
                if (gameModel.checkForPourVolumeAction(gestureMotionEvent))
                    return;
                gameModel.checkForPour(gestureMotionEvent);
            }

            if (gameModel.getCurrentActionItem().isPresent())
                gameModel.checkForActionApply(gestureMotionEvent);

            if (gameModel.getCurrentGarnishItem() != null)
                gameModel.checkForGarnishApply(gestureMotionEvent);

            // The selection is read again because the checks above may have changed or cleared it.
            if (gameModel.getSelectedItem() != null && gameModel.getSelectedItem() instanceof CocktailDrink)
                gameModel.checkForCocktailServed();
        } else {
            gameModel.getPourVolumeControl().setVisible(false);
        }
    }

    /**
     * Each selection check may claim the item under the touch. Every other selection is then
     * cleared, and whatever stays selected moves to the touch point.
     */
    private void handleMoveEvent(GestureMotionEvent gestureMotionEvent) {
        gameModel.checkForCocktailSelection(gestureMotionEvent);
        gameModel.checkForIngredientSelection(gestureMotionEvent);
        gameModel.checkForActionIconPressed(gestureMotionEvent);
        gameModel.checkForGarnishIconPressed(gestureMotionEvent);

        gameModel.deselectAllExceptCurrentSelection();

        if (gameModel.getSelectedItem() != null)
            gameModel.getSelectedItem().update(gestureMotionEvent.getX(), gestureMotionEvent.getY());
    }

    private void handleDoubleTapEvent(GestureMotionEvent gestureMotionEvent) {
        // A double tap hands deselection to the model along with the event.
        gameModel.processDeselect(gestureMotionEvent);
    }
}
