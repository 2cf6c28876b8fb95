/*
 * Hosts the cocktail bar game as a fullscreen activity. onCreate builds everything in a fixed
 * order: it makes an 800x600 offscreen bitmap and the ratios from screen pixels to that size,
 * fills the game enums' display names from localized string resources, gives the billing wrapper a
 * BillingClient, and then builds the game and its renderer. The lifecycle callbacks only forward
 * to the three objects stored in fields, so onCreate must have run before any of them. The game
 * and renderer are built after the strings and the billing client, so both are ready when those
 * objects first use them.
 */
package com.lanvotro.cocktailbar;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.android.billingclient.api.BillingClient;
import com.lanvotro.cocktailbar.framework.GameSurfaceRenderer;
import com.lanvotro.cocktailbar.game.CocktailBarGame;
import com.lanvotro.cocktailbar.game.actions.ActionType;
import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.gameplay.GameType;
import com.lanvotro.cocktailbar.game.garnishes.GarnishType;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.ingredient.Ingredient;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.recipes.RecipeCollection;
import com.lanvotro.cocktailbar.playstorebilling.PlayStoreBillingWrapper;

public class GameActivity extends ComponentActivity {
    /**
     * Drawing surface and root view. It renders into the offscreen bitmap; onResume and onPause
     * start and stop it.
     */
    private GameSurfaceRenderer gameSurfaceRenderer;
    /**
     * Game state and logic. It receives back presses, music lifecycle calls and saved-state writes
     * from this activity.
     */
    private CocktailBarGame cocktailBarGame;
    /**
     * Registered as the BillingClient's purchases listener in initialisePlayStoreBilling and
     * disconnected in onDestroy.
     */
    private PlayStoreBillingWrapper playStoreBillingWrapper;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Remove the title bar and go fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title bar is removed before setContentView is called, because Android does not
        // accept window features requested after the content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /*
            The game is drawn at a fixed 800x600 resolution.
            The offscreen bitmap is created using these dimensions
            and scaled to suit whatever device resolution.
        */
        final float okayWidth = 800;
        final float okayHeight = 600;
        // An ARGB_8888 bitmap uses 4 bytes per pixel, so this buffer is 800*600*4 = 1,920,000
        // bytes. The final false argument means it has no alpha channel.
        Bitmap okayBitmap = Bitmap.createBitmap((int) okayWidth, (int) okayHeight,
                Bitmap.Config.ARGB_8888, false);

        // Calculate the ratio between the
        // current resolution and the OK one.
        Point screenResolution = new Point();
        // getSize fills the Point with the display size in pixels. That size is the divisor for
        // both ratios below.
        getWindowManager()
                .getDefaultDisplay()
                .getSize(screenResolution);

        // Each ratio gives game units per screen pixel. On a 1920x1080 screen the width ratio is
        // 800/1920 ≈ 0.417 and the height ratio is 600/1080 ≈ 0.556. When the screen's aspect
        // ratio differs from 4:3 the two ratios differ, so the image is stretched rather than
        // letterboxed. A zero dimension would give Infinity through float division.
        final float widthOkayRatio = okayWidth/screenResolution.x;
        final float heightOkayRatio = okayHeight/screenResolution.y;

        // Load all of the text localisations.
        loadExternalStrings();

        // Set up the business end of billing.
        playStoreBillingWrapper = new PlayStoreBillingWrapper(this);
        // Runs before the game is built, so the wrapper already holds a BillingClient when
        // CocktailBarGame receives it.
        initialisePlayStoreBilling();

        // Create a new instance of the game
        // with the okay screen resolution to allow scaling
        cocktailBarGame = new CocktailBarGame(getApplicationContext(),
                getResources(), okayWidth, okayHeight, savedInstanceState, playStoreBillingWrapper);

        // Register the back button
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                cocktailBarGame.setBackButtonPressed();
            }
        };
        // Registering with this activity as the LifecycleOwner ties the callback to the activity's
        // lifecycle. The dispatcher removes it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // Create the custom GameSurfaceRenderer instance
        // And then set it as the root layout
        gameSurfaceRenderer =
                new GameSurfaceRenderer(this, okayBitmap,
                        cocktailBarGame, widthOkayRatio, heightOkayRatio);
        // The renderer becomes the whole content view, so no layout XML is involved.
        setContentView(gameSurfaceRenderer);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The renderer is resumed after super.onResume, once the activity is in the foreground,
        // and music resumes alongside it.
        gameSurfaceRenderer.resume();
        cocktailBarGame.resumeMusic();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // The renderer and music stop together, so nothing draws or plays while the activity is
        // not in the foreground.
        gameSurfaceRenderer.pause();
        cocktailBarGame.pauseMusic();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The billing connection is closed and the game's music resources are released. Neither
        // object is used again after this call.
        playStoreBillingWrapper.disconnect();
        cocktailBarGame.releaseMusic();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The game writes its own state into the same bundle. onCreate hands that bundle back to
        // the CocktailBarGame constructor when the activity is recreated.
        cocktailBarGame.saveInstanceState(savedInstanceState);
    }

    /**
     * Assigns localized names to enum constants. Because those names live in static enum state,
     * they persist for the whole process. Rerunning this on each onCreate refreshes them from the
     * current Resources, for example after a locale change recreates the activity. It has to
     * finish before the game or renderer reads any display name.
     */
    private void loadExternalStrings(){
        Resources r = getResources();

        GameType.FREEPLAY.setDisplayName(r.getString(R.string.free_play_mode));
        GameType.CHALLENGE.setDisplayName(r.getString(R.string.challenge_mode));

        // The challenge_classic string is shared by this recipe collection and the
        // CHALLENGE_CLASSIC game mode set below.
        RecipeCollection.CHALLENGE_CLASSIC.setDisplayName(r.getString(R.string.challenge_classic));
        RecipeCollection.FREEPLAY.setDisplayName(r.getString(R.string.free_play_starter));

        // Only the challenge mode gets a description here. Other GameMode constants keep whatever
        // values they already have.
        GameMode.CHALLENGE_CLASSIC.setDisplayName(r.getString(R.string.challenge_classic));
        GameMode.CHALLENGE_CLASSIC.setDescriptionString(r.getString(R.string.classic_challenge_description));

        // One line per bar theme. A theme missing here keeps its previous name.
        BarStyleTheme.DEFAULT.setDisplayName(r.getString(R.string.default_theme));
        BarStyleTheme.CHILLED.setDisplayName(r.getString(R.string.chilled_theme));
        BarStyleTheme.AFTER_HOURS.setDisplayName(r.getString(R.string.afterhours_theme));
        BarStyleTheme.TROPICAL.setDisplayName(r.getString(R.string.tropical_theme));
        BarStyleTheme.INDUSTRIAL.setDisplayName(r.getString(R.string.industrial_theme));
        BarStyleTheme.COSMOPOLITAN.setDisplayName(r.getString(R.string.cosmopolitan_theme));
        BarStyleTheme.SPEAK_EASY.setDisplayName(r.getString(R.string.speak_easy_theme));
        BarStyleTheme.BLUE_LAGOON.setDisplayName(r.getString(R.string.blue_lagoon_theme));

        // Glass, action and garnish names follow the same pattern: one string resource per
        // constant.
        GlassType.MARTINI.setDisplayName(r.getString(R.string.martini_glass));
        GlassType.HIGHBALL.setDisplayName(r.getString(R.string.highball_glass));
        GlassType.OLD_FASHIONED.setDisplayName(r.getString(R.string.old_fashioned_glass));

        ActionType.SHAKE.setDisplayName(r.getString(R.string.shaker));
        ActionType.STIR.setDisplayName(r.getString(R.string.stirrer));
        ActionType.ICE.setDisplayName(r.getString(R.string.ice));

        GarnishType.LEMON_SLICE.setDisplayName(r.getString(R.string.lemon));
        GarnishType.LIME_SLICE.setDisplayName(r.getString(R.string.lime));
        GarnishType.ORANGE_SLICE.setDisplayName(r.getString(R.string.orange));
        GarnishType.OLIVE.setDisplayName(r.getString(R.string.olive));
        GarnishType.CHERRY.setDisplayName(r.getString(R.string.cherry));

        // Every listed Ingredient constant gets its display name from a matching string resource.
        // An Ingredient added to the enum also needs a line here and a string entry, or it keeps
        // its previous name.
        Ingredient.ABSINTHE.setDisplayName(r.getString(R.string.absinthe));
        Ingredient.ADVOCAAT.setDisplayName(r.getString(R.string.advocaat));
        Ingredient.ALMOND_LIQUEUR.setDisplayName(r.getString(R.string.almond_liqueur));
        Ingredient.APPLE_BRANDY.setDisplayName(r.getString(R.string.apple_brandy));
        Ingredient.APRICOT_LIQUEUR.setDisplayName(r.getString(R.string.apricot_liqueur));
        Ingredient.BANANA_LIQUEUR.setDisplayName(r.getString(R.string.banana_liqueur));
        Ingredient.BITTERS.setDisplayName(r.getString(R.string.bitters));
        Ingredient.BLUE_CURACAO.setDisplayName(r.getString(R.string.curacao_blue));
        Ingredient.BOURBON.setDisplayName(r.getString(R.string.bourbon));
        Ingredient.BRANDY.setDisplayName(r.getString(R.string.brandy));
        Ingredient.CHAMPAGNE.setDisplayName(r.getString(R.string.champagne));
        Ingredient.CHERRY_BRANDY.setDisplayName(r.getString(R.string.cherry_brandy));
        Ingredient.CHERRY_LIQUEUR.setDisplayName(r.getString(R.string.cherry_liqueur));
        Ingredient.COFFEE_LIQUEUR.setDisplayName(r.getString(R.string.coffee_liqueur));
        Ingredient.CREME_DE_CASSIS.setDisplayName(r.getString(R.string.creme_de_cassis));
        Ingredient.CREME_DE_COCOA_DARK.setDisplayName(r.getString(R.string.creme_de_cocoa_dark));
        Ingredient.CREME_DE_COCOA_WHITE.setDisplayName(r.getString(R.string.creme_de_cocoa_white));
        Ingredient.CREME_DE_MENTHE.setDisplayName(r.getString(R.string.creme_de_menthe));
        Ingredient.DARK_RUM.setDisplayName(r.getString(R.string.dark_rum));
        Ingredient.DRY_VERMOUTH.setDisplayName(r.getString(R.string.dry_vermouth));
        Ingredient.ELDERFLOWER_LIQUEUR.setDisplayName(r.getString(R.string.elderflower_liqueur));
        Ingredient.FALERNUM.setDisplayName(r.getString(R.string.falernum));
        Ingredient.GIN.setDisplayName(r.getString(R.string.gin));
        Ingredient.GOLD_RUM.setDisplayName(r.getString(R.string.gold_rum));
        Ingredient.GREEN_HERBAL_LIQUEUR.setDisplayName(r.getString(R.string.green_herbal_liqueur));
        Ingredient.HERBAL_LIQUEUR.setDisplayName(r.getString(R.string.herbal_liqueur));
        Ingredient.IRISH_CREAM_LIQUEUR.setDisplayName(r.getString(R.string.irish_cream_liqueur));
        Ingredient.IRISH_WHISKEY.setDisplayName(r.getString(R.string.irish_whiskey));
        Ingredient.ITALIAN_RED_BITTERS.setDisplayName(r.getString(R.string.italian_red_bitters));
        Ingredient.ITALIAN_SWEET_LIQUEUR.setDisplayName(r.getString(R.string.italian_sweet_liqueur));
        Ingredient.LEMON_VODKA.setDisplayName(r.getString(R.string.lemon_vodka));
        Ingredient.MELON_LIQUEUR.setDisplayName(r.getString(R.string.melon_liqueur));
        Ingredient.ORANGE_BITTERS.setDisplayName(r.getString(R.string.orange_bitters));
        Ingredient.ORANGE_CURACAO.setDisplayName(r.getString(R.string.curacao_orange));
        Ingredient.PEACH_SCHNAPPS.setDisplayName(r.getString(R.string.peach_schnapps));
        Ingredient.RED_WINE.setDisplayName(r.getString(R.string.red_wine));
        Ingredient.RYE_WHISKEY.setDisplayName(r.getString(R.string.rye_whiskey));
        Ingredient.SCOTCH_WHISKY.setDisplayName(r.getString(R.string.scotch_whisky));
        Ingredient.SHERRY.setDisplayName(r.getString(R.string.sherry));
        Ingredient.SLOE_GIN.setDisplayName(r.getString(R.string.sloe_gin));
        Ingredient.SOUTHERN_LIQUEUR.setDisplayName(r.getString(R.string.southern_liqueur));
        Ingredient.SWEET_VERMOUTH.setDisplayName(r.getString(R.string.sweet_vermouth));
        Ingredient.TEQUILA.setDisplayName(r.getString(R.string.tequila));
        Ingredient.TRIPLE_SEC.setDisplayName(r.getString(R.string.triple_sec));
        Ingredient.VODKA.setDisplayName(r.getString(R.string.vodka));
        Ingredient.WHISKY_LIQUEUR.setDisplayName(r.getString(R.string.whisky_liqueur));
        Ingredient.WHITE_RUM.setDisplayName(r.getString(R.string.white_rum));
        Ingredient.APPLE_JUICE.setDisplayName(r.getString(R.string.apple_juice));
        Ingredient.CRANBERRY_JUICE.setDisplayName(r.getString(R.string.cranberry_juice));
        Ingredient.GRAPEFRUIT_JUICE.setDisplayName(r.getString(R.string.grapefruit_juice));
        Ingredient.ORANGE_JUICE.setDisplayName(r.getString(R.string.orange_juice));
        Ingredient.PINEAPPLE_JUICE.setDisplayName(r.getString(R.string.pineapple_juice));
        Ingredient.TOMATO_JUICE.setDisplayName(r.getString(R.string.tomato_juice));
        Ingredient.GRENADINE.setDisplayName(r.getString(R.string.grenadine));
        Ingredient.HOT_SAUCE.setDisplayName(r.getString(R.string.hot_sauce));
        Ingredient.WORCESTER_SAUCE.setDisplayName(r.getString(R.string.worcester_sauce));
        Ingredient.SUGAR_SYRUP.setDisplayName(r.getString(R.string.sugar_syrup));
        Ingredient.COLA.setDisplayName(r.getString(R.string.cola));
        Ingredient.GINGER_ALE.setDisplayName(r.getString(R.string.ginger_ale));
        Ingredient.LEMONADE.setDisplayName(r.getString(R.string.lemonade));
        Ingredient.SODA_WATER.setDisplayName(r.getString(R.string.soda_water));
        Ingredient.TONIC_WATER.setDisplayName(r.getString(R.string.tonic_water));
        Ingredient.CREAM.setDisplayName(r.getString(R.string.cream));
        Ingredient.LEMON_JUICE.setDisplayName(r.getString(R.string.lemon_juice));
        Ingredient.LIME_JUICE.setDisplayName(r.getString(R.string.lime_juice));
    }

    private void initialisePlayStoreBilling(){
        // The application context is used so the client does not keep a reference to this activity
        // across recreation. The wrapper is set as the listener that receives purchase updates,
        // and pending purchases are enabled on the builder before build.
        BillingClient playStoreBilling = BillingClient.newBuilder(getApplicationContext())
                .setListener(playStoreBillingWrapper)
                .enablePendingPurchases()
                .build();
        // The wrapper stores the client. Connecting and querying go through the wrapper, and
        // onDestroy disconnects it.
        playStoreBillingWrapper.setBillingClient(playStoreBilling);
    }
}
