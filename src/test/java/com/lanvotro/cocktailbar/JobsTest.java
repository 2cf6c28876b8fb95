/*
 * Drives the whole game through GameDriver, which runs a GameActivity under Robolectric, and
 * checks each job a player meets from start to finish: the menus, the classic challenge, levels,
 * game over, pause, saving, options, the store and its purchases, the back button, sound and
 * re-creation. Each test builds one or more drivers, and a new driver is a fresh app start that
 * reads what earlier drivers, seedSave or writeFile left in the app's files, which is how saves,
 * options and unlocks are checked across restarts. Store products and owned purchases are held by
 * PlayStoreStandIn's static methods and reset before every test. Taps are in 800x600 game
 * coordinates, and time moves only when a test steps frames or idles the main looper.
 */
package com.lanvotro.cocktailbar;

import static com.lanvotro.cocktailbar.GameDriver.*;
import static com.lanvotro.cocktailbar.game.GameState.*;
import static com.lanvotro.cocktailbar.game.options.BarStyleTheme.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;

import com.android.billingclient.api.PlayStoreStandIn;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.AudioClip;
import com.lanvotro.cocktailbar.game.cocktail.CocktailDrink;
import com.lanvotro.cocktailbar.game.customers.Customer;
import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.gameplay.GamePlayState;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.ingredient.IngredientItem;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;
import com.lanvotro.cocktailbar.game.savedgame.SavedGame;
import com.lanvotro.cocktailbar.game.store.StoreItem;
import com.lanvotro.cocktailbar.game.store.StoreItemId;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * One test per job of the game, each run through GameActivity as a player runs it: taps and
 * drags in game coordinates, frames stepped by hand, and what the player sees asserted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h600dp-land")
public class JobsTest {
    /**
     * Button centres in game coordinates that GameDriver does not hold: the Bar Theme and Game
     * Play entries of the options screen, and the first toggle of the game-play options, whose
     * other two toggles sit 100 lower at y 285 and 385.
     */
    private static final float[] BAR_THEME = {400, 225}, GAME_PLAY = {400, 300}, SOUND_TOGGLE = {650, 185};

    /**
     * PlayStoreStandIn keeps its products and purchases across calls through static methods, so
     * without this reset one test's products and owned purchases would appear in the next test's
     * store.
     */
    @Before
    public void emptyStore() {
        PlayStoreStandIn.reset();
    }

    /** The splash shows for 1.5 s whatever is tapped, then the menu and its three buttons. */
    @Test
    public void startShowsTheSplashThenTheMenu() {
        // A new driver starts on the splash; 1.4 s in, the Play tap is ignored, and the following
        // 0.1 s brings the total to the 1.5 s the splash lasts.
        GameDriver d = new GameDriver();
        assertEquals(SPLASH_SCREEN, d.state());
        d.step(1.4f);
        d.tap(MENU_PLAY);
        assertEquals(SPLASH_SCREEN, d.state());
        d.step(0.1f);
        // The two short frames after the 1.5 s let the switch to the menu take effect before the
        // state is checked.
        d.step(0.02f);
        d.step(0.02f);
        assertEquals(MENU_SCREEN, d.state());
        assertEquals("COCKTAIL BAR", field(d.screen(), "title"));
        // Each menu button opens its own screen and Back returns to the menu, so the three buttons
        // can be checked one after another with a single driver.
        d.tap(MENU_OPTIONS);
        assertEquals(OPTIONS_SCREEN, d.state());
        d.tap(BACK);
        d.tap(MENU_STORE);
        assertEquals(STORE_SCREEN, d.state());
        d.tap(BACK);
        d.tap(MENU_PLAY);
        assertEquals(NEW_GAME_SCREEN, d.state());
    }

    /** The mode list and its arrows, Back, and Restart only when a save exists, starting afresh. */
    @Test
    public void newGameScreenListsModesAndRestartStartsAfresh() throws Exception {
        GameDriver d = new GameDriver();
        d.toMenu();
        d.tap(MENU_PLAY);
        // With no save, the classic challenge is the only mode listed, so Next then Prev must land
        // back on it whatever the arrows do at the ends of the list.
        assertEquals(List.of(GameMode.CHALLENGE_CLASSIC), field(d.screen(), "availableGameModes"));
        d.tap(NEXT);
        d.tap(PREV);
        assertEquals(GameMode.CHALLENGE_CLASSIC, field(d.screen(), "selectedGameMode"));
        assertFalse(field(d.screen(), "showRestart"));
        d.tap(BACK);
        assertEquals(MENU_SCREEN, d.state());

        // seedSave writes a level-6 save with 300 points and 2 timeouts left before the next
        // driver starts, which makes Restart appear; Restart then discards it, giving level 1,
        // score 0 and the full 5 timeouts rather than the seeded 2.
        seedSave(6, 300, 2, 50);
        GameDriver next = new GameDriver();
        next.toMenu();
        next.tap(MENU_PLAY);
        assertTrue(field(next.screen(), "showRestart"));
        next.tap(RESTART);
        assertEquals(GAME_SCREEN, next.state());
        assertEquals(1, next.play().getGameContext().getCurrentLevel().getLevelNumber());
        assertEquals(0, next.score().getScore());
        assertEquals(5, next.score().getTimeOutsRemaining());
    }

    /** Ready, a customer, the recipe card, making, serving, trashing and a timeout. */
    @Test
    public void playingTheClassicChallenge() {
        GameDriver d = new GameDriver();
        d.toGame();
        // A game opens in READY, and only the centre of the dialog puts it in play.
        assertEquals(GamePlayState.READY, d.play().getGamePlayState());
        d.tap(DIALOG_CENTRE);
        assertEquals(GamePlayState.PLAYING, d.play().getGamePlayState());

        Customer customer = d.waitForCustomer();
        CocktailRecipe wanted = customer.getRequestedCocktail();
        // The tap 25 right of the customer's x at height 280 lands on the customer and opens the
        // recipe guide on the cocktail that customer asked for.
        d.tap(customerX(customer) + 25, 280);
        assertEquals(wanted, field(d.model().getRecipeGuide(), "cocktailRecipe"));

        d.drag(690, 120, 300, 250); // vodka in hand: the info box names it
        // One frame lets the info box pick up the item just taken in hand.
        d.step(0.02f);
        assertEquals(d.string(R.string.vodka), field(d.model().getInfoBox(), "selectedItemText"));
        IngredientItem vodka = (IngredientItem) d.model().getSelectedItem();
        // The - and + buttons step the pour by 5 ml from the 25 ml it starts at: 25 - 5 = 20, then
        // 20 + 5 = 25.
        d.tap(765, 295); // the - button
        assertEquals(20, vodka.getCurrentPourVolume());
        d.tap(765, 225); // the + button
        assertEquals(25, vodka.getCurrentPourVolume());
        d.tap(765, 295); // put down at 20 ml and picked up again: the label shows the 25 ml it pours
        d.gesture(new GestureMotionEvent(400, 250, GestureMotionEvent.GameGesture.DOUBLE_TAP));
        d.drag(690, 120, 300, 250);
        assertEquals(d.string(R.string.vodka) + " - 25 ml", field(vodka, "displayString"));

        // makeDrink pours the wanted recipe, and both the new-glass and the pour sound must have
        // played on the way.
        CocktailDrink drink = d.makeDrink(wanted);
        assertTrue(d.played(AudioClip.NEW_GLASS) && d.played(AudioClip.POUR));
        d.serve(drink, customer);
        GameScore score = d.score();
        assertEquals(1, score.getCocktailsServed());
        assertEquals(15, score.getScore()); // 10 for a perfect drink + 5 speed bonus
        // A perfect drink served fast earns 40 XP and full satisfaction, and a served drink leaves
        // the bar, so no drinks remain afterwards.
        assertEquals(40, score.getXp());
        assertEquals(100, score.getSatisfactionPercent());
        assertTrue(d.message().endsWith(d.string(R.string.speed_bonus)));
        assertTrue(d.played(AudioClip.CASH));
        assertTrue(d.model().getCocktailDrinks().isEmpty());

        // A fresh martini glass dragged from its centre to (740, 340) and the tap at (760, 370)
        // throw it away: it counts as trashed, plays the trash clip and leaves the bar empty.
        CocktailDrink trash = d.newGlass(GlassType.MARTINI);
        d.drag(trash.getGlass().getBoundingBox().centerX(), 320, 740, 340);
        d.tap(760, 370);
        assertEquals(1, score.getCocktailsTrashed());
        assertTrue(d.played(AudioClip.TRASH));
        assertTrue(d.model().getCocktailDrinks().isEmpty());

        // 200 s outlasts the next customer's wait, so they leave unserved and one of the 5
        // timeouts is spent, with the too-slow message and clip.
        d.waitForCustomer();
        d.step(200f);
        assertEquals(4, score.getTimeOutsRemaining());
        assertEquals(d.string(R.string.too_slow), d.message());
        assertTrue(d.played(AudioClip.TIMEOUT));
    }

    /** Reaching the XP target moves to the next level, its customers and recipes, and saves. */
    @Test
    public void levelUpAtTheXpTarget() throws Exception {
        seedSave(3, 100, 5, 139); // one XP short of level 3's target of 140
        GameDriver d = new GameDriver();
        d.toGame();
        d.tap(DIALOG_CENTRE);
        Customer customer = d.waitForCustomer();
        d.serve(d.newGlass(customer.getRequestedCocktail().getGlassType()), customer); // the right glass earns a little XP

        // Crossing the target moves play to level 4, shown in both the message and the in-play
        // dialog's level text, and the save is rewritten at once with the new level and the
        // current score.
        assertEquals(4, d.play().getGameContext().getCurrentLevel().getLevelNumber());
        assertEquals(d.string(R.string.level_up), d.message());
        assertEquals(d.string(R.string.level) + " 4", field(d.model().getInPlayDialog(), "levelText"));
        SavedGame save = d.user().getSavedGameForGameMode(GameMode.CHALLENGE_CLASSIC);
        assertEquals(4, save.getLevelNumber());
        assertEquals(d.score().getScore(), save.getGameScore().getScore());

        // At most 100 steps of 0.5 s, 50 s of play, are waited for a second customer; the loop
        // stops as soon as two are seated.
        for (int i = 0; i < 100 && d.customers().size() < 2; i++) {
            d.step(0.5f);
        }
        assertEquals(2, d.customers().size()); // level 4 seats two customers
        // At least one customer must ask for a recipe of level 4, and none for a recipe above the
        // current level.
        assertTrue(d.customers().stream().anyMatch(c -> c.getRequestedCocktail().getLevelNumber() == 4));
        assertTrue(d.customers().stream().allMatch(c -> c.getRequestedCocktail().getLevelNumber() <= 4));
    }

    /** Lost on timeouts (with the reason) or won after level 10 (themes); the report; files. */
    @Test
    public void gameOverLostOrWonThenTheReport() throws Exception {
        seedSave(9, 500, 1, 274); // last timeout left, one XP short of level 9's target
        GameDriver lost = new GameDriver();
        lost.toGame();
        lost.tap(DIALOG_CENTRE);
        Customer customer = lost.waitForCustomer();
        lost.serve(lost.newGlass(customer.getRequestedCocktail().getGlassType()), customer); // up to level 10
        // With one timeout left, letting the next customer run out over 500 s ends the game lost,
        // and the in-play dialog names the lack of timeouts as the reason.
        lost.waitForCustomer();
        lost.step(500f);
        assertEquals(GamePlayState.GAME_OVER_LOST, lost.play().getGamePlayState());
        assertEquals(lost.string(R.string.no_more_timeouts), field(lost.model().getInPlayDialog(), "gameLostReasonText"));
        long score = lost.score().getScore();
        lost.tap(DIALOG_CENTRE);
        assertEquals(END_GAME_SCREEN, lost.state());
        assertTrue(field(lost.screen(), "levelString").toString().endsWith(lost.string(R.string.level) + " 10"));
        // The greedy regex drops everything up to the last non-digit, leaving the trailing number:
        // a report line ending in 512 reduces to 512, which must equal the score read before the
        // report.
        assertEquals(score + "", field(lost.screen(), "scoreString").toString().replaceAll(".*\\D", ""));
        assertTrue(field(lost.screen(), "timeoutsRemainingString").toString().endsWith(": 0"));
        // The save file records the level the game ended on.
        assertTrue(file("saves").contains("LEVEL:10"));
        // Go on the report leads to the menu; Play and Go from there open a game whose dialog tap
        // puts it in play again.
        lost.tap(GO);
        assertEquals(MENU_SCREEN, lost.state());
        lost.tap(MENU_PLAY);
        lost.tap(GO);
        lost.tap(DIALOG_CENTRE);
        lost.step(0.02f);
        assertEquals(GamePlayState.PLAYING, lost.play().getGamePlayState()); // Go doesn't resume a game already lost

        // Seeded at level 10 with 374 XP, one serve with the right glass ends the game won instead
        // of moving to a next level, and unlocks the After Hours and Tropical themes.
        seedSave(10, 500, 1, 374);
        GameDriver won = new GameDriver();
        won.toGame();
        won.tap(DIALOG_CENTRE);
        customer = won.waitForCustomer();
        won.serve(won.newGlass(customer.getRequestedCocktail().getGlassType()), customer);
        assertEquals(GamePlayState.GAME_OVER_WON, won.play().getGamePlayState());
        assertTrue(won.user().getUnlockedThemes().containsAll(EnumSet.of(AFTER_HOURS, TROPICAL)));
        won.tap(DIALOG_CENTRE);
        assertEquals(END_GAME_SCREEN, won.state());
        assertTrue(field(won.screen(), "cocktailsServedString").toString().endsWith(": 51"));
        // Both new themes are written to the unlocks file, and the completed file holds exactly
        // the finished mode's name and a newline.
        assertTrue(file("unlocks").contains("STYLE_THEME:AFTER_HOURS") && file("unlocks").contains("STYLE_THEME:TROPICAL"));
        assertEquals("CHALLENGE_CLASSIC\n", file("completed"));
    }

    /** Back while playing pauses (time stands still); the dialog resumes or quits. */
    @Test
    public void backPausesAndTheDialogResumesOrQuits() {
        GameDriver d = new GameDriver();
        d.toGame();
        d.tap(DIALOG_CENTRE);
        Customer customer = d.waitForCustomer();
        // Back during play pauses; 300 s of frames while paused must leave the customer's time
        // unchanged, compared with zero tolerance, and spend no timeout.
        d.back();
        assertEquals(GamePlayState.PAUSED, d.play().getGamePlayState());
        float timeLeft = customer.getTimeRemaining();
        d.step(300f);
        assertEquals(timeLeft, customer.getTimeRemaining(), 0f);
        assertEquals(5, d.score().getTimeOutsRemaining());
        // The left dialog button resumes, after which one second of play counts the customer's
        // time down; the right button quits to the end-game report.
        d.tap(DIALOG_LEFT);
        assertEquals(GamePlayState.PLAYING, d.play().getGamePlayState());
        d.step(1f);
        assertTrue(customer.getTimeRemaining() < timeLeft);
        d.back();
        d.tap(DIALOG_RIGHT);
        assertEquals(END_GAME_SCREEN, d.state());
    }

    /** A game played to level 2 and quit resumes there, with its score, after a restart. */
    @Test
    public void savedGameResumesAfterTheAppRestarts() {
        GameDriver first = new GameDriver();
        first.toGame();
        first.tap(DIALOG_CENTRE);
        for (int i = 0; i < 3; i++) {
            first.servePerfectDrink(); // 3 x 40 XP passes level 1's 100
        }
        assertEquals(2, first.play().getGameContext().getCurrentLevel().getLevelNumber());
        first.back();
        first.tap(DIALOG_RIGHT);

        // Quitting saved the game, so a new driver, reading the files as a fresh start, resumes at
        // level 2 with 45 points (3 x 15), 3 served and 20 XP (120 earned less level 1's 100).
        GameDriver second = new GameDriver();
        second.toGame();
        assertEquals(2, second.play().getGameContext().getCurrentLevel().getLevelNumber());
        assertEquals(45, second.score().getScore());
        assertEquals(3, second.score().getCocktailsServed());
        assertEquals(20, second.score().getXp());
    }

    /** Themes browsed and applied at once, previewed; toggles; all written and read at the next start. */
    @Test
    public void optionsAreAppliedWrittenAndReadAtTheNextStart() throws Exception {
        // Tropical is unlocked only through the file read at start, while Default and Chilled are
        // listed without any unlock, in that order.
        writeFile("unlocks", "STYLE_THEME:TROPICAL\n");
        GameDriver d = new GameDriver();
        d.toMenu();
        d.tap(MENU_OPTIONS);
        d.tap(BAR_THEME);
        assertEquals(List.of(DEFAULT, CHILLED, TROPICAL), field(d.screen(), "barStyleThemes"));
        // Each arrow applies the theme it shows to the options at once, with no confirm step.
        d.tap(NEXT);
        assertEquals(CHILLED, d.user().getUserGameOptions().getStyleTheme());
        d.tap(NEXT);
        assertEquals(TROPICAL, d.user().getUserGameOptions().getStyleTheme());
        // Go previews the chosen theme, and Back from the preview returns to the display options.
        d.tap(GO);
        assertEquals(PREVIEW_SCREEN, d.state());
        assertEquals(TROPICAL, ((UserGameOptions) field(d.screen(), "userGameOptions")).getStyleTheme());
        d.tap(PREVIEW_BACK);
        assertEquals(DISPLAY_OPTIONS_SCREEN, d.state());
        d.tap(BACK);
        d.tap(GAME_PLAY);
        // Each of the three toggles, 100 apart, starts on and is switched off by one tap.
        d.tap(SOUND_TOGGLE);
        d.tap(650, 285);
        d.tap(650, 385);
        d.tap(BACK);
        assertEquals(OPTIONS_SCREEN, d.state());

        // A new driver reads the options file, so these values show the theme and all three
        // toggles were written to the files.
        UserGameOptions read = new GameDriver().user().getUserGameOptions();
        assertEquals(TROPICAL, read.getStyleTheme());
        assertFalse(read.isPlaySoundEffects());
        assertFalse(read.isShowCustomerRecipeLabel());
        assertFalse(read.isShowSelectedIngredientLabel());
    }

    /** Unowned offered themes with name and price; preview returns to the item; Buy unlocks at once. */
    @Test
    public void storeOffersUnownedThemesAndABuyUnlocksAtOnce() throws Exception {
        // Three store products are set up, of which Speak Easy is already owned, so only
        // Industrial and Blue Lagoon are offered, in this order.
        PlayStoreStandIn.addProduct(StoreItemId.THEME_INDUSTRIAL.getId(), "Industrial", "0.99");
        PlayStoreStandIn.addProduct(StoreItemId.THEME_SPEAKEASY.getId(), "Speak Easy", "0.99");
        PlayStoreStandIn.addProduct(StoreItemId.THEME_BLUE_LAGOON.getId(), "Blue Lagoon", "1.49");
        PlayStoreStandIn.addOwnedPurchase(StoreItemId.THEME_SPEAKEASY.getId(), true);
        GameDriver d = new GameDriver();
        d.toMenu();
        d.tap(MENU_STORE);
        d.tap(THEMES);
        assertEquals(STORE_ITEM_SCREEN, d.state());
        assertEquals(List.of(INDUSTRIAL, BLUE_LAGOON), offered(d));
        d.tap(NEXT);
        // The item viewer shows the name and price given to the product above.
        StoreItem<?> shown = field(field(d.screen(), "storeItemViewer"), "storeItem");
        assertEquals("Blue Lagoon", shown.getName());
        assertEquals("1.49", shown.getPrice());

        d.tap(STORE_PREVIEW);
        assertEquals(PREVIEW_SCREEN, d.state());
        assertEquals(BLUE_LAGOON, ((UserGameOptions) field(d.screen(), "userGameOptions")).getStyleTheme());
        // Back from the preview returns to the store item screen, still on Blue Lagoon.
        d.tap(PREVIEW_BACK);
        assertEquals(STORE_ITEM_SCREEN, d.state());
        assertEquals(BLUE_LAGOON, ((StoreItem<?>) field(d.screen(), "selectedStoreItem")).getItem());

        d.tap(GO); // the store cancels this one
        assertFalse(d.user().getUnlockedThemes().contains(BLUE_LAGOON));
        // Once the store lets the purchase through, Buy unlocks Blue Lagoon at once, writes it to
        // the unlocks file, drops it from the offer and acknowledges the purchase, which sits at
        // index 1 after the Speak Easy one.
        PlayStoreStandIn.letPurchaseSucceed(StoreItemId.THEME_BLUE_LAGOON.getId());
        d.tap(GO);
        assertTrue(d.user().getUnlockedThemes().contains(BLUE_LAGOON));
        assertTrue(file("unlocks").contains("STYLE_THEME:BLUE_LAGOON"));
        assertEquals(List.of(INDUSTRIAL), offered(d));
        assertTrue(PlayStoreStandIn.getOwnedPurchases().get(1).isAcknowledged());

        // A purchase restored while the last item is previewed: back shows the first one left.
        PlayStoreStandIn.addProduct(StoreItemId.THEME_COSMOPOLITAN.getId(), "Cosmopolitan", "0.99");
        // Back and Themes rebuild the offer as Industrial then Cosmopolitan, and Next moves to
        // Cosmopolitan, the last item, which is previewed while billingStoreConnected restores its
        // purchase.
        d.tap(BACK);
        d.tap(THEMES);
        d.tap(NEXT);
        d.tap(STORE_PREVIEW);
        PlayStoreStandIn.addOwnedPurchase(StoreItemId.THEME_COSMOPOLITAN.getId(), true);
        d.game.billingStoreConnected();
        d.tap(PREVIEW_BACK);
        assertEquals(List.of(INDUSTRIAL), offered(d));
        assertEquals(INDUSTRIAL, ((StoreItem<?>) field(d.screen(), "selectedStoreItem")).getItem());
    }

    /**
     * Lists the themes behind the items the current store screen offers, in the order it offers
     * them.
     */
    private static List<Object> offered(GameDriver d) {
        List<StoreItem<?>> items = field(d.screen(), "currentStoreItems");
        return items.stream().map(StoreItem::getItem).collect(Collectors.toList());
    }

    /** At start owned themes are unlocked, refunded ones revoked, a revoked current theme falls back. */
    @Test
    public void purchasesAreRestoredWhenBillingConnects() throws Exception {
        // Industrial is unlocked and chosen but not owned in the store, Cosmopolitan is owned but
        // not yet acknowledged, and After Hours is never sold here; at start Industrial is
        // revoked, so the current theme falls back to Default, Cosmopolitan is unlocked and
        // acknowledged, and After Hours stays.
        writeFile("unlocks", "STYLE_THEME:INDUSTRIAL\nSTYLE_THEME:AFTER_HOURS\n");
        writeFile("options", "STYLE_THEME:INDUSTRIAL\n");
        PlayStoreStandIn.addOwnedPurchase(StoreItemId.THEME_COSMOPOLITAN.getId(), false);
        GameDriver d = new GameDriver();
        assertEquals(EnumSet.of(COSMOPOLITAN, AFTER_HOURS), d.user().getUnlockedThemes());
        assertEquals(DEFAULT, d.user().getUserGameOptions().getStyleTheme());
        assertTrue(file("unlocks").contains("STYLE_THEME:COSMOPOLITAN"));
        assertFalse(file("unlocks").contains("INDUSTRIAL"));
        assertTrue(PlayStoreStandIn.getOwnedPurchases().get(0).isAcknowledged());
    }

    /** Back goes to each screen's back state; the splash and a game that isn't playing stay. */
    @Test
    public void backButtonGoesToEachScreensBackState() {
        // Two products give the store item screen a second item to move to and preview.
        PlayStoreStandIn.addProduct(StoreItemId.THEME_INDUSTRIAL.getId(), "Industrial", "0.99");
        PlayStoreStandIn.addProduct(StoreItemId.THEME_BLUE_LAGOON.getId(), "Blue Lagoon", "1.49");
        GameDriver d = new GameDriver();
        d.back();
        assertEquals(SPLASH_SCREEN, d.state());
        d.toMenu();
        d.tap(MENU_OPTIONS);
        d.back();
        assertEquals(MENU_SCREEN, d.state());
        d.tap(MENU_OPTIONS);
        d.tap(GAME_PLAY);
        d.back();
        assertEquals(OPTIONS_SCREEN, d.state());
        // Bar Theme then Go reach the preview, whose back state is the display options, whose own
        // back state is the options screen.
        d.tap(BAR_THEME);
        d.tap(GO);
        d.back();
        assertEquals(DISPLAY_OPTIONS_SCREEN, d.state());
        d.back();
        assertEquals(OPTIONS_SCREEN, d.state());
        d.back();
        d.tap(MENU_STORE);
        d.tap(THEMES);
        // Next selects Blue Lagoon before previewing, so Back from the preview must return to that
        // item rather than the first.
        d.tap(NEXT);
        d.tap(STORE_PREVIEW);
        d.back();
        assertEquals(STORE_ITEM_SCREEN, d.state());
        assertEquals(BLUE_LAGOON, ((StoreItem<?>) field(d.screen(), "selectedStoreItem")).getItem());
        d.back();
        assertEquals(STORE_SCREEN, d.state());
        d.back();
        assertEquals(MENU_SCREEN, d.state());
        d.tap(MENU_PLAY);
        d.back();
        assertEquals(MENU_SCREEN, d.state());
        // Back in READY and a second Back while PAUSED change nothing; only Back during play
        // pauses, and after quitting to the report Back goes to the menu.
        d.toGame();
        d.back();
        assertEquals(GamePlayState.READY, d.play().getGamePlayState());
        d.tap(DIALOG_CENTRE);
        d.back();
        d.back();
        assertEquals(GamePlayState.PAUSED, d.play().getGamePlayState());
        d.tap(DIALOG_RIGHT);
        d.back();
        assertEquals(MENU_SCREEN, d.state());
    }

    /** Effects play on game events only while the option is on; the four tracks play in turn. */
    @Test
    public void soundEffectsObeyTheOptionAndTheTracksPlayInTurn() {
        GameDriver d = new GameDriver();
        d.toGame();
        d.tap(DIALOG_CENTRE);
        d.newGlass(GlassType.HIGHBALL);
        // Starting a game plays the new-game clip, and taking a highball glass plays the click and
        // new-glass clips.
        assertTrue(d.played(AudioClip.NEW_GAME) && d.played(AudioClip.NEW_GLASS) && d.played(AudioClip.CLICK));

        // Quit, Go from the report to the menu, then switch effects off in the game-play options;
        // the played list is cleared only after that toggle, so its own click is not counted.
        d.back();
        d.tap(DIALOG_RIGHT);
        d.tap(GO);
        d.tap(MENU_OPTIONS);
        d.tap(GAME_PLAY);
        d.tap(SOUND_TOGGLE);
        d.clearPlayed();
        d.tap(BACK);
        d.tap(BACK);
        d.tap(MENU_PLAY);
        d.tap(GO);
        d.tap(DIALOG_CENTRE);
        d.newGlass(GlassType.HIGHBALL);
        // A new glass and a customer timeout, which takes timeouts from 5 to 4, would each play a
        // clip; with effects off none may have played at all.
        d.waitForCustomer();
        d.step(500f);
        assertEquals(4, d.score().getTimeOutsRemaining());
        assertTrue(Arrays.stream(AudioClip.values()).noneMatch(d::played));

        // Background music runs in a MediaPlayer field: each track needs a new, started player
        // while the one before has ended, and five rounds show the four tracks in order and the
        // wrap back to the first.
        List<Integer> tracks = new ArrayList<>();
        MediaPlayer finished = null;
        for (int i = 0; i < 5; i++) {
            MediaPlayer player = field(d.game, "mediaPlayer");
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            assertTrue(finished == null || shadowOf(finished).getState() == ShadowMediaPlayer.State.END);
            tracks.add(shadowOf(player).getSourceResId());
            finished = player;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // each track lasts 1 s here
        }
        assertEquals(List.of(R.raw.background1, R.raw.background2, R.raw.background3, R.raw.background4,
                R.raw.background1), tracks);

        // Pausing the activity pauses the music, resuming starts the same player again, and
        // stopping and destroying the activity ends it.
        MediaPlayer player = field(d.game, "mediaPlayer");
        d.controller.resume().pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        d.controller.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        d.controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** The screen shown is saved to the instance state and shown again on re-creation. */
    @Test
    public void currentScreenIsRestoredOnRecreation() {
        // The instance state saved on the game-play options screen brings a new driver straight
        // back to that screen, and Back still works from there.
        GameDriver d = new GameDriver();
        d.toMenu();
        d.tap(MENU_OPTIONS);
        d.tap(GAME_PLAY);
        Bundle saved = new Bundle();
        d.controller.saveInstanceState(saved);
        GameDriver again = new GameDriver(saved);
        assertEquals(GAME_OPTIONS_SCREEN, again.state());
        again.tap(BACK);
        assertEquals(OPTIONS_SCREEN, again.state());

        d.tap(BACK);
        d.tap(BACK);
        d.toGame(); // re-created while in a game: the game goes on from a screen that works
        Bundle inGame = new Bundle();
        d.controller.saveInstanceState(inGame);
        GameDriver recreated = new GameDriver(inGame);
        // One frame after re-creation the driver must have a screen, and the state shown must
        // agree with the configuration's game state.
        recreated.step(0.02f);
        assertNotNull(recreated.screen());
        assertEquals(recreated.state(), recreated.config().getGameState());

        recreated.toGame();
        recreated.tap(DIALOG_CENTRE);
        recreated.back();
        recreated.tap(DIALOG_RIGHT); // quit: re-created on the end-game report, the game starts on the menu
        assertEquals(END_GAME_SCREEN, recreated.state());
        Bundle onReport = new Bundle();
        recreated.controller.saveInstanceState(onReport);
        assertEquals(MENU_SCREEN, new GameDriver(onReport).state());
    }
}
