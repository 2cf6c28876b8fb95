/*
 * Runs one bar-game session: the constructor builds the bar, score, on-screen monitors, icon rows,
 * ingredient list, reusable action and garnish items, factories and customer model, restoring
 * score and level from a saved game when there is one. Touches are handled by public check methods
 * that the caller runs on a gesture. They share selectedItem, currentActionItem and
 * currentGarnishItem to decide whether a touch selects, pours, applies, serves, trashes or
 * deselects. update advances drinks, customers and messages only while the play state is PLAYING,
 * and draw renders everything in a fixed back-to-front order. Serving a drink scores it, and in
 * challenge mode may raise the level, which saves progress, or finish the game.
 */
package com.lanvotro.cocktailbar.game.gameplay;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.SoundPool;

import com.lanvotro.cocktailbar.components.IconButton;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.framework.UpdatableGameItem;
import com.lanvotro.cocktailbar.game.AudioClip;
import com.lanvotro.cocktailbar.game.actions.ActionIconButton;
import com.lanvotro.cocktailbar.game.actions.ActionItem;
import com.lanvotro.cocktailbar.game.actions.ActionType;
import com.lanvotro.cocktailbar.game.bar.Bar;
import com.lanvotro.cocktailbar.game.cocktail.CocktailDrink;
import com.lanvotro.cocktailbar.game.cocktail.CocktailEvaluationResult;
import com.lanvotro.cocktailbar.game.cocktail.CocktailEvaluatorService;
import com.lanvotro.cocktailbar.game.cocktail.CocktailFactory;
import com.lanvotro.cocktailbar.game.context.GameContext;
import com.lanvotro.cocktailbar.game.customers.CustomerFactory;
import com.lanvotro.cocktailbar.game.customers.CustomerModel;
import com.lanvotro.cocktailbar.game.dialog.InPlayDialog;
import com.lanvotro.cocktailbar.game.garnishes.GarnishIconButton;
import com.lanvotro.cocktailbar.game.garnishes.GarnishItem;
import com.lanvotro.cocktailbar.game.garnishes.GarnishType;
import com.lanvotro.cocktailbar.game.glasses.GlassIconButton;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.glasses.shaker.ShakerFactory;
import com.lanvotro.cocktailbar.game.glasses.stirrer.StirrerFactory;
import com.lanvotro.cocktailbar.game.infobox.InfoBox;
import com.lanvotro.cocktailbar.game.ingredient.Ingredient;
import com.lanvotro.cocktailbar.game.ingredient.IngredientItem;
import com.lanvotro.cocktailbar.game.level.Level;
import com.lanvotro.cocktailbar.game.level.XpMonitor;
import com.lanvotro.cocktailbar.game.messagemanager.MessageManager;
import com.lanvotro.cocktailbar.game.pourvolume.PourVolumeControl;
import com.lanvotro.cocktailbar.game.recipeguide.RecipeGuide;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipeFactory;
import com.lanvotro.cocktailbar.game.satisfaction.SatisfactionMonitor;
import com.lanvotro.cocktailbar.game.savedgame.SaveGameService;
import com.lanvotro.cocktailbar.screens.maingame.MainGameScreenConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class GameModel {
    private final Resources resources;
    private final Bar bar;
    private final SoundPool soundPool;
    private final MainGameScreenConfig gameScreenConfig;
    private final GameContext gameContext;
    private final SaveGameService saveGameService;
    /**
     * Gray paint at alpha 200 of 255, so the veil drawn over the scene while play is not PLAYING
     * is only partly see-through.
     */
    private final Paint veilPaint;
    /**
     * Not final: checkForCocktailServed replaces it on level-up, and the XP monitor, customer
     * model and customer factory are told to follow.
     */
    private Level level;
    private final GameScore gameScore;

    private final Timeouts timeouts;
    private final XpMonitor xpMonitor;
    private final SatisfactionMonitor satisfactionMonitor;
    private final PourVolumeControl pourVolumeControl;
    private final MessageManager messageManager;
    private final CocktailEvaluatorService cocktailEvaluatorService;

    private final InfoBox infoBox;
    private final RecipeGuide recipeGuide;

    private final CocktailFactory cocktailFactory;
    /**
     * Drinks currently on the bar; entries are added by makeNewCocktail and removed when trashed
     * or served, each time after freeing the drink's factory position by id.
     */
    private final List<CocktailDrink> cocktailDrinks;
    private final CocktailRecipeFactory cocktailRecipeFactory;
    private final CustomerFactory customerFactory;
    private final CustomerModel customerModel;
    private final InPlayDialog inPlayDialog;

    private List<IconButton> glassIcons;
    private List<IconButton> actionIcons;
    private List<IngredientItem> ingredients;
    /**
     * One ActionItem per action type, built once and reused, so pressing the same action icon
     * twice hands back the same instance.
     */
    private Map<ActionType, ActionItem> actionItemMap;
    private Map<GarnishType, GarnishItem> garnishItemMap;
    /**
     * The action item being dragged, or null; when set by an icon press it is also selectedItem.
     */
    private ActionItem currentActionItem;
    /**
     * The garnish item being dragged, or null; when set by an icon press it is also selectedItem.
     */
    private GarnishItem currentGarnishItem;
    private List<IconButton> garnishIcons;
    /**
     * Recomputed in every PLAYING update from the drinks' shaker and stirrer animations;
     * checkForActionApply also sets it at once when a shake or stir starts.
     */
    private boolean actionInProgress;
    /**
     * The one item the current gesture acts on: a drink, an ingredient, an action item or a
     * garnish item, or null when nothing is selected.
     */
    private UpdatableGameItem selectedItem;

    public GameModel(Resources resources, float screenWidth, float screenHeight,
                     SoundPool soundPool, MainGameScreenConfig gameScreenConfig, GameContext gameContext) {
        this.resources = resources;
        // The bar is sized from the screen and styled from the user's game options.
        bar = new Bar(screenWidth, screenHeight, resources, gameContext.getUserGameContext().getUserGameOptions());
        this.soundPool = soundPool;
        this.gameScreenConfig = gameScreenConfig;
        // The screen config is given the context before anything else reads from it.
        this.gameScreenConfig.setGameContext(gameContext);
        this.gameContext = gameContext;
        this.saveGameService = new SaveGameService();
        veilPaint = new Paint();
        veilPaint.setColor(Color.GRAY);
        veilPaint.setAlpha(200);
        this.level = gameContext.getCurrentLevel();
        gameScore = new GameScore();

        // With a saved game, six score fields are copied into the new score and the level is
        // resolved from the saved level number. This must come before the monitors and customer
        // objects below, because they capture this.level when they are built.
        if(gameContext.getSavedGame() != null) {
            GameScore savedGameScore = gameContext.getSavedGame().getGameScore();
            gameScore.setScore(savedGameScore.getScore());
            gameScore.setCocktailsServed(savedGameScore.getCocktailsServed());
            gameScore.setCocktailsTrashed(savedGameScore.getCocktailsTrashed());
            gameScore.setTimeOutsRemaining(savedGameScore.getTimeOutsRemaining());
            gameScore.setXp(savedGameScore.getXp());
            gameScore.setSatisfactionPercent(savedGameScore.getSatisfactionPercent());
            this.level = gameContext.getLevelByNumber(gameContext.getSavedGame().getLevelNumber());
            gameContext.setCurrentLevel(this.level);
        }

        // Timeouts, XP monitor, satisfaction monitor and info box all get the same GameScore
        // instance, so any later change to the score shows up in each of them.
        timeouts = new Timeouts(resources, gameScore);
        xpMonitor = new XpMonitor(gameScore, this.level);
        satisfactionMonitor = new SatisfactionMonitor(resources, gameScore);
        pourVolumeControl = new PourVolumeControl(resources);
        messageManager = new MessageManager(resources);
        cocktailEvaluatorService = new CocktailEvaluatorService();
        infoBox = new InfoBox(resources, gameScore);
        recipeGuide = new RecipeGuide(resources);
        // Builds the icon rows, the ingredient list and the reusable action and garnish items;
        // createIngredients reads the gameContext field set above.
        createGlassIcons();
        createActionIcons();
        createIngredients();
        createActionItems();
        createGarnishIcons();
        createGarnishItems();

        // Shaker and stirrer factories take their styles from the user's style theme and are
        // handed to the cocktail factory.
        ShakerFactory shakerFactory = new ShakerFactory(gameContext.getUserGameContext().getUserGameOptions().getStyleTheme().getShakerStyle());
        StirrerFactory stirrerFactory = new StirrerFactory(gameContext.getUserGameContext().getUserGameOptions().getStyleTheme().getStirrerStyle());
        cocktailFactory = new CocktailFactory(shakerFactory, stirrerFactory, resources);
        cocktailDrinks = new ArrayList<>();
        cocktailRecipeFactory = new CocktailRecipeFactory(gameContext.getCocktailRecipes(), gameContext);
        customerFactory = new CustomerFactory(resources, cocktailRecipeFactory, this.level);
        // The customer model gets the sound pool and user options directly, so it can play its own
        // sounds.
        customerModel = new CustomerModel(customerFactory, this.level, soundPool, gameContext.getUserGameContext().getUserGameOptions());
        inPlayDialog = new InPlayDialog(resources, gameScreenConfig);
        gameScreenConfig.setGameScore(gameScore);
    }

    /**
     * Draws from back to front: bar and widgets first, then icons, customers and drinks, then the
     * ingredients, then any dragged action or garnish item, the messages and, last, the pause or
     * game-over overlay.
     */
    public void draw(Canvas canvas) {
        bar.draw(canvas);
        pourVolumeControl.draw(canvas);
        infoBox.draw(canvas);
        // Timeouts and XP are drawn only in challenge mode, or when there is no level.
        if (level == null || GameType.CHALLENGE == gameContext.getGameMode().getGameType()) {
            timeouts.draw(canvas);
            xpMonitor.draw(canvas);
        }
        satisfactionMonitor.draw(canvas);
        recipeGuide.draw(canvas);

        glassIcons.forEach(glassIcon -> glassIcon.draw(canvas));
        actionIcons.forEach(actionIcon -> actionIcon.draw(canvas));
        garnishIcons.forEach(garnishIcon -> garnishIcon.draw(canvas));

        customerModel.draw(canvas);
        cocktailDrinks.forEach(cocktailDrink -> cocktailDrink.draw(canvas));
        // Unselected ingredients are drawn first and the selected one second, so a dragged bottle
        // stays on top of the others.
        ingredients.stream().filter(ingredient -> !ingredient.isSelected()).forEach(ingredient -> ingredient.draw(canvas));
        ingredients.stream().filter(IngredientItem::isSelected).forEach(ingredient -> ingredient.draw(canvas));

        if (currentActionItem != null) {
            currentActionItem.draw(canvas);
        }
        if (currentGarnishItem != null) {
            currentGarnishItem.draw(canvas);
        }

        messageManager.draw(canvas);
        // Any state other than PLAYING covers the 800 by 600 area with the veil and draws the
        // in-play dialog over it.
        if(GamePlayState.PLAYING != gameScreenConfig.getGamePlayState()) {
            canvas.drawRect(0,0, 800,600, veilPaint);
            inPlayDialog.draw(canvas);
        }
    }

    public List<IconButton> getGlassIcons() {
        return glassIcons;
    }

    public List<IconButton> getActionIcons() {
        return actionIcons;
    }

    public List<IngredientItem> getIngredients() {
        return ingredients;
    }

    public List<IconButton> getGarnishIcons() {
        return garnishIcons;
    }

    public List<CocktailDrink> getCocktailDrinks() {
        return cocktailDrinks;
    }

    public UpdatableGameItem getSelectedItem() {
        return selectedItem;
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public PourVolumeControl getPourVolumeControl() {
        return pourVolumeControl;
    }

    public InfoBox getInfoBox() {
        return infoBox;
    }

    public InPlayDialog getInPlayDialog() {
        return inPlayDialog;
    }

    public Bar getBar() {
        return bar;
    }

    public Timeouts getTimeouts() {
        return timeouts;
    }

    public RecipeGuide getRecipeGuide() {
        return recipeGuide;
    }

    public boolean isActionInProgress() {
        return actionInProgress;
    }

    public CustomerModel getCustomerModel() {
        return customerModel;
    }

    /**
     * Wraps the possibly null current action item for callers.
     */
    public Optional<ActionItem> getCurrentActionItem() {
        return Optional.ofNullable(currentActionItem);
    }

    /**
     * May return null when no garnish is being dragged.
     */
    public GarnishItem getCurrentGarnishItem() {
        return currentGarnishItem;
    }

    /**
     * Applies only when the selection is a drink. The glass box is copied into a new RectF, so
     * whatever isTrashed does with its argument cannot change the glass's own box. A trash counts
     * against the score, frees the drink's factory position, removes the drink, clears the
     * selection and returns true; otherwise it returns false.
     */
    public boolean checkForTrash(GestureMotionEvent motionEvent) {
        if (selectedItem instanceof CocktailDrink) {
            RectF glassView = ((CocktailDrink) selectedItem).getGlass().getBoundingBox();
            RectF boundingBox = new RectF(glassView.left, glassView.top, glassView.right, glassView.bottom);
            if (bar.isTrashed(boundingBox, motionEvent)) {
                gameScore.incrementCocktailsTrashed();
                cocktailFactory.freePosition(((CocktailDrink) selectedItem).getId());
                cocktailDrinks.remove(selectedItem);
                selectedItem = null;
                playSoundEffect(AudioClip.TRASH);
                return true;
            }
        }
        return false;
    }

    /**
     * Each pressed glass icon asks for a new drink of that glass type, then clears every selection
     * and drink and ingredient flag, so the new glass starts with nothing picked.
     */
    public void checkForGlassIconPressed(GestureMotionEvent motionEvent) {
        glassIcons.forEach(glassIcon -> {
            if (glassIcon.buttonPressed(motionEvent)) {
                makeNewCocktail(((GlassIconButton) glassIcon).getGlassType());
                selectedItem = null;
                currentActionItem = null;
                currentGarnishItem = null;
                cocktailDrinks.forEach(cocktailDrink -> cocktailDrink.setSelected(false));
                ingredients.forEach(ingredient -> ingredient.setSelected(false));
            }
        });
    }

    /**
     * The customer model returns the served customer's recipe, or null if the selected drink
     * reached no one. The time left is read right after that call so the evaluation can use it.
     */
    public void checkForCocktailServed() {
        if (selectedItem instanceof CocktailDrink) {
            CocktailRecipe cocktailRecipe = customerModel.checkForCustomerServed((CocktailDrink) selectedItem);
            float timeLeft = customerModel.getLastTimeRemaining();
            if (cocktailRecipe != null) {
                CocktailEvaluationResult latestCocktailEvaluationResult = cocktailEvaluatorService
                        .evaluateCocktailDrink(cocktailRecipe, (CocktailDrink) selectedItem, timeLeft);
                // The cash sound plays only for a positive score, but every served drink is
                // scored, counted and shown as a message.
                if (latestCocktailEvaluationResult.getScore() > 0) {
                    playSoundEffect(AudioClip.CASH);
                }
                gameScore.updateScore(latestCocktailEvaluationResult);
                gameScore.incrementCocktailsServed();
                messageManager.displayLatestCocktailEvaluationResult(latestCocktailEvaluationResult);
                // Levelling up is checked only in challenge mode, against the current level's XP
                // target.
                if (GameType.CHALLENGE == gameContext.getGameMode().getGameType() && gameScore.checkForLevelUp(level.getXpTarget())) {
                    Level nextLevel = gameContext.getNextLevel();
                    // A null next level means the last level was cleared. The game is then won:
                    // play state becomes GAME_OVER_WON, and the mode and theme rewards and the
                    // completed mode are recorded in the user context.
                    if (nextLevel != null) {
                        //next level
                        level = nextLevel;
                        gameContext.setCurrentLevel(level);
                        cocktailRecipeFactory.setLevel();
                        customerModel.setLevel(level);
                        xpMonitor.setLevel(level);
                        customerFactory.setLevel(level);
                        messageManager.displayLevelUp();
                        inPlayDialog.setLevel();
                        //save the game
                        // Once the next level is applied, the progress is saved, so a reload resumes at
                        // the new level with the current score.
                        saveGameService.processSavedGame(gameContext, gameScore);
                    } else {
                        //won the game
                        gameContext.setCurrentLevel(level);
                        gameScreenConfig.setGameScore(gameScore);
                        gameScreenConfig.setGamePlayState(GamePlayState.GAME_OVER_WON);
                        gameContext.getUserGameContext().addUnlockedGameMode(gameContext.getGameModeRewards());
                        gameContext.getUserGameContext().addUnlockedStyleTheme(gameContext.getThemeRewards());
                        gameContext.getUserGameContext().addCompletedGame(gameContext.getGameMode());
                    }
                }
                // Every served drink clears the recipe guide and is removed from the bar, whether
                // or not the level changed.
                recipeGuide.setCocktailRecipe(null);
                cocktailFactory.freePosition(((CocktailDrink) selectedItem).getId());
                cocktailDrinks.remove(selectedItem);
                selectedItem = null;
            }
        }
    }

    /**
     * Customer taps are ignored while anything is selected. A tap returning a recipe shows it in
     * the guide; a null recipe leaves the guide as it was.
     */
    public void checkForCustomerPressed(GestureMotionEvent motionEvent) {
        if (selectedItem == null) {
            CocktailRecipe cocktailRecipe = customerModel.checkForCustomerPressed(motionEvent);
            if (cocktailRecipe != null) {
                recipeGuide.setCocktailRecipe(cocktailRecipe);
            }
        }
    }

    /**
     * Each icon is tested with a new event built from the gesture's origin point and type, so an
     * icon counts as pressed where the gesture began, not where it is now.
     */
    public void checkForActionIconPressed(GestureMotionEvent motionEvent) {
        actionIcons.forEach(actionIcon -> {
            if (actionIcon.buttonPressed(new GestureMotionEvent(motionEvent.getOriginX(), motionEvent.getOriginY(), motionEvent.getGameGesture()))) {
                processActionIconPressed(motionEvent, ((ActionIconButton) actionIcon).getActionType());
            }
        });
    }

    public void checkForGarnishIconPressed(GestureMotionEvent motionEvent) {
        garnishIcons.forEach(garnishIcon -> {
            if (garnishIcon.buttonPressed(new GestureMotionEvent(motionEvent.getOriginX(), motionEvent.getOriginY(), motionEvent.getGameGesture()))) {
                processGarnishIconPressed(motionEvent, ((GarnishIconButton) garnishIcon).getGarnish());
            }
        });
    }

    /**
     * Returns at once if anything is selected. Otherwise every drink that reports a press is
     * marked selected and the last one in list order becomes selectedItem; the volume control is
     * hidden because it is only for ingredients.
     */
    public void checkForCocktailSelection(GestureMotionEvent motionEvent) {
        if (selectedItem != null) return;
        cocktailDrinks.forEach(cocktailDrink -> {
            if (cocktailDrink.isPressed(motionEvent.getOriginX(), motionEvent.getOriginY())) {
                cocktailDrink.setSelected(true);
                pourVolumeControl.setVisible(false);
                selectedItem = cocktailDrink;
                currentActionItem = null;
                currentGarnishItem = null;
            }
        });
    }

    /**
     * Unlike drink selection this has no early return, so pressing an ingredient replaces any
     * current selection, and the volume control is shown for it.
     */
    public void checkForIngredientSelection(GestureMotionEvent motionEvent) {
        ingredients.forEach(ingredientItem -> {
            if (ingredientItem.isPressed(motionEvent.getOriginX(), motionEvent.getOriginY())) {
                ingredientItem.setSelected(true);
                pourVolumeControl.setVisible(true);
                selectedItem = ingredientItem;
                currentActionItem = null;
                currentGarnishItem = null;
            }
        });
    }

    /**
     * After a selection change this clears the flag on every drink and ingredient except
     * selectedItem. A dragged action or garnish item is dropped only when selectedItem is an item
     * of the same kind but a different instance.
     */
    public void deselectAllExceptCurrentSelection() {
        if (selectedItem != null) {
            cocktailDrinks.stream().filter(cocktailDrink -> !cocktailDrink.equals(selectedItem)).forEach(cocktailDrink -> cocktailDrink.setSelected(false));
            ingredients.stream().filter(ingredientItem -> !ingredientItem.equals(selectedItem)).forEach(ingredientItem -> ingredientItem.setSelected(false));
            if (selectedItem instanceof ActionItem) {
                if (currentActionItem != null) {
                    if (currentActionItem != selectedItem) {
                        currentActionItem.setSelected(false);
                        currentActionItem = null;
                    }
                }
            }
            if (selectedItem instanceof GarnishItem) {
                if (currentGarnishItem != null) {
                    if (currentGarnishItem != selectedItem) {
                        currentGarnishItem.setSelected(false);
                        currentGarnishItem = null;
                    }
                }
            }
        }
    }


    /**
     * A touch on either volume button is ignored while something is selected, so changing the pour
     * volume does not drop the selected ingredient. Any other touch unselects the item and any
     * action or garnish being dragged, and hides the volume control.
     */
    public void processDeselect(GestureMotionEvent motionEvent) {
        if (selectedItem != null) {
            if (pourVolumeControl.isIncreasePressed(motionEvent) || pourVolumeControl.isDecreasePressed(motionEvent)) {
                //ignore this one as this increases or decreases the volume of a selected ingredient
            } else {
                selectedItem.setSelected(false);
                if (currentActionItem != null) {
                    currentActionItem.setSelected(false);
                    currentActionItem = null;
                }
                if (currentGarnishItem != null) {
                    currentGarnishItem.setSelected(false);
                    currentGarnishItem = null;
                }
                pourVolumeControl.setVisible(false);
                selectedItem = null;
            }
        }
    }

    /**
     * Expects selectedItem to be an IngredientItem whenever a volume button is hit, because of the
     * cast. Decrease is checked before increase, and true means the touch was used to change the
     * volume.
     */
    public boolean checkForPourVolumeAction(GestureMotionEvent motionEvent) {
        if (pourVolumeControl.isDecreasePressed(motionEvent)) {
            ((IngredientItem) selectedItem).decreaseVolume();
            return true;
        } else if (pourVolumeControl.isIncreasePressed(motionEvent)) {
            ((IngredientItem) selectedItem).increaseVolume();
            return true;
        }
        return false;
    }


    /**
     * Expects selectedItem to be an IngredientItem. It pours into every drink whose glass spans
     * the touch X and overlaps the ingredient box shifted 15 left. For example, glass 100 to 150
     * and bottle 160 to 210 give 145 <= 150 and 195 >= 100, so that glass gets the bottle's
     * current pour volume.
     */
    public void checkForPour(GestureMotionEvent motionEvent) {
        IngredientItem ingredientItem = (IngredientItem) selectedItem;
        cocktailDrinks.forEach(cocktailDrink -> {
            float leftX = cocktailDrink.getGlass().getBoundingBox().left;
            float rightX = cocktailDrink.getGlass().getBoundingBox().right;
            if (motionEvent.getX() >= leftX && motionEvent.getX() <= rightX) {
                if (ingredientItem.getBoundingBox().left - 15 <= rightX && ingredientItem.getBoundingBox().right - 15 >= leftX) {
                    cocktailDrink.addIngredient(ingredientItem.getIngredient(), ingredientItem.getCurrentPourVolume());
                    playSoundEffect(AudioClip.POUR);
                }
            }
        });
    }

    /**
     * The dragged garnish goes to a drink whose glass box overlaps it, and the matching slice,
     * olive or cherry is shown on the glass. The deselect that follows clears currentGarnishItem
     * when it goes through, so the rest of the loop then skips.
     */
    public void checkForGarnishApply(GestureMotionEvent motionEvent) {
        cocktailDrinks.forEach(cocktailDrink -> {
            if (currentGarnishItem != null && currentGarnishItem.getBoundingBox().intersect(cocktailDrink.getGlass().getBoundingBox())) {
                cocktailDrink.addGarnish(currentGarnishItem.getGarnishType());
                if (currentGarnishItem.getGarnishType() == GarnishType.LEMON_SLICE) {
                    cocktailDrink.getGlass().showLemon();
                }
                if (currentGarnishItem.getGarnishType() == GarnishType.LIME_SLICE) {
                    cocktailDrink.getGlass().showLime();
                }
                if (currentGarnishItem.getGarnishType() == GarnishType.ORANGE_SLICE) {
                    cocktailDrink.getGlass().showOrange();
                }
                if (currentGarnishItem.getGarnishType() == GarnishType.OLIVE) {
                    cocktailDrink.getGlass().showOlive();
                }
                if (currentGarnishItem.getGarnishType() == GarnishType.CHERRY) {
                    cocktailDrink.getGlass().showCherry();
                }
                processDeselect(motionEvent);
            }
        });

    }

    /**
     * Glasses already shaking or stirring are skipped. Shake and stir start an animation and set
     * actionInProgress; ice is shown at once and leaves the flag alone. As with garnishes, the
     * deselect ends the effect of the item for the rest of the loop.
     */
    public void checkForActionApply(GestureMotionEvent motionEvent) {
        cocktailDrinks.forEach(cocktailDrink -> {
            if (currentActionItem != null && currentActionItem.getBoundingBox().intersect(cocktailDrink.getGlass().getBoundingBox())) {
                if (!cocktailDrink.getGlass().isShowShakerAnimation() && !cocktailDrink.getGlass().isShowStirrerAnimation()) {
                    cocktailDrink.addAction(currentActionItem.getActionType());
                    if (currentActionItem.getActionType() == ActionType.SHAKE) {
                        actionInProgress = true;
                        cocktailDrink.getGlass().showShakerAnimation();
                        playSoundEffect(AudioClip.SHAKE);
                    }
                    if (currentActionItem.getActionType() == ActionType.STIR) {
                        actionInProgress = true;
                        cocktailDrink.getGlass().showStirrerAnimation();
                        playSoundEffect(AudioClip.STIR);
                    }
                    if (currentActionItem.getActionType() == ActionType.ICE) {
                        cocktailDrink.getGlass().showIce();
                        playSoundEffect(AudioClip.ICE_GLASS);
                    }
                    processDeselect(motionEvent);
                }
            }
        });
    }

    /**
     * Nothing advances unless play is PLAYING, so pausing or game over freezes drinks, customers,
     * info box and messages.
     */
    public void update(float timeDiff) {
        if(GamePlayState.PLAYING == gameScreenConfig.getGamePlayState()) {
            // Cleared and then recomputed from the drinks after each glass has advanced its action
            // by timeDiff, so the flag turns false on the first update after the last animation
            // ends.
            actionInProgress = false;
            cocktailDrinks.forEach(cocktailDrink -> {
                cocktailDrink.getGlass().updateAction(timeDiff);
                if (cocktailDrink.getGlass().isShowStirrerAnimation() || cocktailDrink.getGlass().isShowShakerAnimation()) {
                    actionInProgress = true;
                }
            });
            customerModel.update(timeDiff);
            // Only challenge mode counts customer timeouts. When the score reports the game has
            // ended, the lost reason goes to the dialog and the state changes to GAME_OVER_LOST,
            // which stops further updates.
            if(GameType.CHALLENGE == gameContext.getGameMode().getGameType()) {
                customerModel.checkForNewTimeouts(gameScore, messageManager);
                if(gameScore.checkForEndGame()) {
                    inPlayDialog.setGameLostReason(gameScore.getGameLostReason());
                    gameScreenConfig.setGamePlayState(GamePlayState.GAME_OVER_LOST);
                    gameScreenConfig.setGameScore(gameScore);
                }
            }
            updateInfoBoxForSelectedItem();
            infoBox.update(timeDiff);
            messageManager.update(timeDiff);
        }
    }

    /**
     * Clears the text first, then sets the display name of the selected ingredient, action or
     * garnish; for a drink or no selection the text stays empty.
     */
    private void updateInfoBoxForSelectedItem() {
        infoBox.setSelectedItemText("");
        if (selectedItem != null && selectedItem instanceof IngredientItem) {
            String selectedItemText = ((IngredientItem) this.selectedItem).getIngredient().getDisplayName();
            infoBox.setSelectedItemText(selectedItemText);
        }
        if (selectedItem != null && selectedItem instanceof ActionItem) {
            String selectedItemText = ((ActionItem) this.selectedItem).getActionType().getDisplayName();
            infoBox.setSelectedItemText(selectedItemText);
        }
        if (selectedItem != null && selectedItem instanceof GarnishItem) {
            String selectedItemText = ((GarnishItem) this.selectedItem).getGarnishType().getDisplayName();
            infoBox.setSelectedItemText(selectedItemText);
        }
    }

    /**
     * One 50 by 50 button per glass type, all in a row at y 425, each at the x given by its type.
     */
    private void createGlassIcons() {
        glassIcons = new ArrayList<>();
        for (GlassType glassType : GlassType.values()) {
            GlassIconButton glassIcon = new GlassIconButton(resources,
                    glassType.getIconImageResourceId(),
                    glassType.getX(),
                    425f,
                    50f,
                    50f, glassType);
            glassIcons.add(glassIcon);
        }
    }

    /**
     * One 50 by 50 button per action type on the same row at y 425.
     */
    private void createActionIcons() {
        actionIcons = new ArrayList<>();
        for (ActionType actionType : ActionType.values()) {
            ActionIconButton actionIcon = new ActionIconButton(resources,
                    actionType.getIconImageResourceId(),
                    actionType.getX(),
                    425f,
                    50f,
                    50f, actionType);
            actionIcons.add(actionIcon);
        }
    }

    /**
     * One 50 by 50 button per garnish type on the same row at y 425.
     */
    private void createGarnishIcons() {
        garnishIcons = new ArrayList<>();
        for (GarnishType garnishType : GarnishType.values()) {
            GarnishIconButton garnishIcon = new GarnishIconButton(resources,
                    garnishType.getIconImageResourceId(),
                    garnishType.getX(),
                    425f,
                    50f,
                    50f, garnishType);
            garnishIcons.add(garnishIcon);
        }
    }

    /**
     * One item per Ingredient value, each styled from the user's game options.
     */
    private void createIngredients() {
        ingredients = new ArrayList<>();
        for (Ingredient ingredient : Ingredient.values()) {
            IngredientItem ingredientItem = new IngredientItem(ingredient, resources, gameContext.getUserGameContext().getUserGameOptions());
            ingredients.add(ingredientItem);
        }
    }

    /**
     * Holds shake, stir and ice only; an action type missing from this map would make
     * processActionIconPressed fail on the null item.
     */
    private void createActionItems() {
        actionItemMap = new HashMap<>();
        actionItemMap.put(ActionType.SHAKE, new ActionItem(ActionType.SHAKE, resources));
        actionItemMap.put(ActionType.STIR, new ActionItem(ActionType.STIR, resources));
        actionItemMap.put(ActionType.ICE, new ActionItem(ActionType.ICE, resources));
    }

    /**
     * Holds the five garnish types that checkForGarnishApply can show on a glass.
     */
    private void createGarnishItems() {
        garnishItemMap = new HashMap<>();
        garnishItemMap.put(GarnishType.LEMON_SLICE, new GarnishItem(GarnishType.LEMON_SLICE, resources));
        garnishItemMap.put(GarnishType.LIME_SLICE, new GarnishItem(GarnishType.LIME_SLICE, resources));
        garnishItemMap.put(GarnishType.ORANGE_SLICE, new GarnishItem(GarnishType.ORANGE_SLICE, resources));
        garnishItemMap.put(GarnishType.OLIVE, new GarnishItem(GarnishType.OLIVE, resources));
        garnishItemMap.put(GarnishType.CHERRY, new GarnishItem(GarnishType.CHERRY, resources));
    }

    /**
     * A null result from the factory means no drink was made; nothing is then added and no sound
     * plays.
     */
    private void makeNewCocktail(GlassType glassType) {
        CocktailDrink cocktailDrink = this.cocktailFactory.getCocktail(glassType);
        if (cocktailDrink != null) {
            cocktailDrink.setGlassType(glassType);
            cocktailDrinks.add(cocktailDrink);
            playSoundEffect(AudioClip.NEW_GLASS);
        }
    }

    /**
     * Deselects first, so the previous item and the volume control are cleared, then makes the
     * reused action item both the current action and the selection.
     */
    private void processActionIconPressed(GestureMotionEvent motionEvent, ActionType actionType) {
        processDeselect(motionEvent);
        currentActionItem = actionItemMap.get(actionType);
        currentActionItem.setSelected(false);
        selectedItem = currentActionItem;
    }

    /**
     * Same order as for actions: deselect, then make the reused garnish item current and selected.
     */
    private void processGarnishIconPressed(GestureMotionEvent motionEvent, GarnishType garnishType) {
        processDeselect(motionEvent);
        currentGarnishItem = garnishItemMap.get(garnishType);
        currentGarnishItem.setSelected(false);
        selectedItem = currentGarnishItem;

    }

    /**
     * Plays only when the user has sound effects on. The SoundPool arguments are full left and
     * right volume, priority 0, no loop and normal rate.
     */
    private void playSoundEffect(AudioClip audioClip) {
        if(gameContext.getUserGameContext().getUserGameOptions().isPlaySoundEffects()) {
            soundPool.play(audioClip.getSoundId(), 1, 1, 0, 0, 1);
        }
    }
}
