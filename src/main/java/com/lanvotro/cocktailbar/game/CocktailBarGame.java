/*
 * Runs the game by owning the current screen, forwarding frames and gestures to it, and building a
 * new screen when that screen's config reports a different GameState. Gestures are queued from
 * outside under a lock on this object and handed over once per update. A back press is only
 * flagged here and is acted on at the start of the next update. Each transition passes the old
 * screen's config to getGameScreen so the new screen can read what was chosen, and entering the
 * end-game screen writes saved games, unlocks and completed games to storage. The class also plays
 * effects from a SoundPool, cycles four background tracks through MediaPlayer completion
 * callbacks, and restores purchases once billing connects.
 */
package com.lanvotro.cocktailbar.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.framework.AbstractGameScreenConfig;
import com.lanvotro.cocktailbar.framework.Game;
import com.lanvotro.cocktailbar.framework.GameScreen;
import com.lanvotro.cocktailbar.framework.GameScreenConfig;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.context.GameContext;
import com.lanvotro.cocktailbar.game.context.GameContextRepository;
import com.lanvotro.cocktailbar.game.context.user.CompletedGamesRepository;
import com.lanvotro.cocktailbar.game.context.user.UnlockedRewardsRepository;
import com.lanvotro.cocktailbar.game.context.user.UserGameContext;
import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.gameplay.GamePlayState;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;
import com.lanvotro.cocktailbar.game.options.UserGameOptionsRepository;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipeRepository;
import com.lanvotro.cocktailbar.game.savedgame.SavedGame;
import com.lanvotro.cocktailbar.game.savedgame.SavedGameRepository;
import com.lanvotro.cocktailbar.game.store.PurchaseService;
import com.lanvotro.cocktailbar.game.store.StoreItem;
import com.lanvotro.cocktailbar.game.store.StoreItemRepository;
import com.lanvotro.cocktailbar.playstorebilling.BillingClientStateCallback;
import com.lanvotro.cocktailbar.playstorebilling.PlayStoreBillingWrapper;
import com.lanvotro.cocktailbar.playstorebilling.PurchaseReponseCallback;
import com.lanvotro.cocktailbar.screens.endgame.EndGameScreen;
import com.lanvotro.cocktailbar.screens.maingame.MainGameScreen;
import com.lanvotro.cocktailbar.screens.maingame.MainGameScreenConfig;
import com.lanvotro.cocktailbar.screens.menu.MenuScreen;
import com.lanvotro.cocktailbar.screens.newgame.NewGameScreen;
import com.lanvotro.cocktailbar.screens.newgame.NewGameScreenConfig;
import com.lanvotro.cocktailbar.screens.options.BarThemeOptionsScreen;
import com.lanvotro.cocktailbar.screens.options.BarThemePreviewGameScreenConfig;
import com.lanvotro.cocktailbar.screens.options.BarThemePreviewScreen;
import com.lanvotro.cocktailbar.screens.options.GamePlayOptionScreen;
import com.lanvotro.cocktailbar.screens.options.OptionsScreen;
import com.lanvotro.cocktailbar.screens.splash.SplashScreen;
import com.lanvotro.cocktailbar.screens.store.StoreItemScreen;
import com.lanvotro.cocktailbar.screens.store.StoreScreen;
import com.lanvotro.cocktailbar.screens.store.StoreScreenGameConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the Game, the billing connection callback, the purchase callback and the music
 * completion listener, so all four event sources change this one object's state.
 */
public class CocktailBarGame implements Game, BillingClientStateCallback, PurchaseReponseCallback, MediaPlayer.OnCompletionListener {

    private final Resources resources;
    private final Context context;
    /**
     * The screen size is handed unchanged to every screen built here.
     */
    private final float width;
    private final float height;
    private final UnlockedRewardsRepository unlockedRewardsRepository;
    private final UserGameOptionsRepository userGameOptionsRepository;
    /**
     * Loaded once and shared: playSoundEffect reads it on every call, GamePlayOptionScreen is
     * given it directly, and entering OPTIONS_SCREEN writes it back.
     */
    private final UserGameOptions userGameOptions;
    private final List<StoreItem<?>> storeItems;
    private final PlayStoreBillingWrapper playStoreBillingWrapper;
    private final CocktailRecipeRepository cocktailRecipeRepository;
    private final GameContextRepository gameContextRepository;
    private final SavedGameRepository savedGameRepository;
    private final CompletedGamesRepository completedGamesRepository;
    private final UserGameContext userGameContext;
    /**
     * This screen receives draw and update and is replaced on every transition.
     */
    private GameScreen currentGameScreen;
    /**
     * Starts at SPLASH_SCREEN unless a saved bundle names another state. Each update compares it
     * with the screen config's state to detect navigation.
     */
    private GameState currentGameState = GameState.SPLASH_SCREEN;
    /**
     * Filled by queueScaledGestureMotionEvent under the lock on this. Update moves its contents
     * into gestureEvents, so the screen iterates a list that no caller is adding to.
     */
    private final List<GestureMotionEvent> gestureEventBuffer = new ArrayList<>();
    private final List<GestureMotionEvent> gestureEvents = new ArrayList<>();
    private SoundPool soundPool;
    private MediaPlayer mediaPlayer;
    /**
     * Set by setBackButtonPressed and consumed at the start of the next update, so the back action
     * runs on the update path instead of in the caller.
     */
    private boolean backButtonPressed;
    private List<Integer> gameAudioTracks;
    /**
     * Index of the track that the next completion callback will start, not of the track playing
     * now.
     */
    private int currentTrackIndex;

    /**
     * Order matters here. Unlocks and options must be loaded before the user context is built from
     * them. The sound pool must exist before the first getGameScreen call, since several screens
     * play a click while being built.
     */
    public CocktailBarGame(Context context, Resources resources, float width, float height, Bundle savedInstanceState, PlayStoreBillingWrapper playStoreBillingWrapper) {
        this.resources = resources;
        this.context = context;
        this.width = width;
        this.height = height;

        this.unlockedRewardsRepository = new UnlockedRewardsRepository(context);
        this.unlockedRewardsRepository.loadUnlocks();

        this.userGameOptionsRepository = new UserGameOptionsRepository(context);
        this.userGameOptions = this.userGameOptionsRepository.getUserGameOptions();

        StoreItemRepository storeItemRepository = new StoreItemRepository();
        this.storeItems = storeItemRepository.getStoreItems();

        this.playStoreBillingWrapper = playStoreBillingWrapper;
        // Both callbacks are registered before connecting, so a connection or purchase result that
        // arrives promptly still reaches this object.
        this.playStoreBillingWrapper.setBillingClientStateCallback(this);
        this.playStoreBillingWrapper.setPurchaseReponseCallback(this);
        //Connect to billing
        this.playStoreBillingWrapper.connectToBilling();

        this.cocktailRecipeRepository = new CocktailRecipeRepository(resources);
        this.gameContextRepository = new GameContextRepository();
        this.savedGameRepository = new SavedGameRepository(context);

        this.completedGamesRepository = new CompletedGamesRepository(context);

        //Load the Audio Clips into the sound pool
        loadAudioClips(context);
        //Start the background music; each finished track starts the next one
        setupGameAudioTrackList();
        // Plays track 0 now. setupGameAudioTrackList left currentTrackIndex at 1, so the first
        // completion moves on to the second track.
        setupMediaPlayer(this.gameAudioTracks.get(0));
        //Retrieve any previous saved games from persistent storage and user game context
        Map<GameMode, SavedGame> savedGameMap = this.savedGameRepository.loadGames();

        this.userGameContext = new UserGameContext(this.userGameOptions, this.unlockedRewardsRepository.getUnlockedThemes(),
                this.unlockedRewardsRepository.getUnlockedGameModes(), this.completedGamesRepository.getCompletedGames());
        this.userGameContext.setSavedGameMap(savedGameMap);
        //Setup the current screen config and retrieve saved instance state.
        loadSavedInstance(savedInstanceState);
        // Null return config, so a restored state that needs one (GAME_SCREEN, END_GAME_SCREEN)
        // gets no screen this way; the game in play or just ended isn't in the bundle, so it goes
        // to the menu.
        this.currentGameScreen = getGameScreen(this.currentGameState, null);
        if (this.currentGameScreen == null) {
            this.currentGameState = GameState.MENU_SCREEN;
            this.currentGameScreen = getGameScreen(this.currentGameState, null);
        }
    }

    @Override
    public void queueScaledGestureMotionEvent(GestureMotionEvent gestureEvent) {
        // Locks on this, the same monitor that update and purchaseResponse use. An event added
        // mid-frame lands in the buffer and waits for the next update.
        synchronized (this) {
            this.gestureEventBuffer.add(gestureEvent);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        this.currentGameScreen.draw(canvas);
    }

    @Override
    public void update(float deltaTime) {
        // Handled before gestures are taken, so a screen change made by the back press is already
        // in place for the transition check below.
        if (this.backButtonPressed) {
            handleBackButtonPressed();
        }

        // Copies and clears the buffer under the lock, so each queued event is delivered to at
        // most one update. gestureEvents is then read without the lock.
        synchronized (this) {
            this.gestureEvents.clear();
            this.gestureEvents.addAll(this.gestureEventBuffer);
            this.gestureEventBuffer.clear();
        }

        // Screens request navigation by changing their own config's state, so a mismatch here
        // means a transition. The old config goes to getGameScreen as the return config, and this
        // frame's gestures reach no screen.
        if (this.currentGameState != this.currentGameScreen.getGameScreenConfig().getGameState()) {
            this.currentGameState = this.currentGameScreen.getGameScreenConfig().getGameState();
            this.currentGameScreen = getGameScreen(this.currentGameState, this.currentGameScreen.getGameScreenConfig());
            // Reaching the end screen is the point where saved games, unlocked rewards and
            // completed games are written, after the end screen has been built.
            if (GameState.END_GAME_SCREEN == this.currentGameState) {
                this.savedGameRepository.saveGames(this.userGameContext.getSavedGames());
                this.unlockedRewardsRepository.saveUnlockedRewards();
                this.completedGamesRepository.saveCompletedGames();
            }
        } else {
            this.currentGameScreen.update(deltaTime, this.gestureEvents);
        }
    }

    public void setBackButtonPressed() {
        this.backButtonPressed = true;
    }

    /**
     * These methods act on whichever player the field holds now, which onCompletion replaces each
     * time a track ends.
     */
    public void pauseMusic() {
        this.mediaPlayer.pause();
    }

    public void resumeMusic() {
        this.mediaPlayer.start();
    }

    public void releaseMusic() {
        this.mediaPlayer.release();
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        // Only the state name is kept, for loadSavedInstance to read back. Screen data such as a
        // game in progress is not stored.
        outState.putString("GAME_STATE", this.currentGameState.name());
    }

    @Override
    public void billingStoreConnected() {
        Log.v("CocktailBarGame", "Billing store connected, fetching purchase history");

        // Results reported to the purchase callback registered in the constructor arrive in
        // purchaseResponse.
        this.playStoreBillingWrapper.restorePurchases();

    }

    @Override
    public void purchaseResponse(List<Purchase> purchases) {
        // Takes the same lock as the gesture queue, so purchase processing never overlaps the
        // per-frame gesture hand-off.
        synchronized (this) {
            Log.v("CocktailBarGame", "Restoring purchases");

            PurchaseService purchaseService = new PurchaseService();

            //Process restored and refunded purchases against the store items and unlocked rewards:
            purchaseService.processRestoredPurchases(purchases, this.storeItems, this.unlockedRewardsRepository, this.playStoreBillingWrapper);
            // Refunds are handled after restores, and rewards are saved only once both have run.
            purchaseService.processRefundedPurchases( purchases, this.storeItems, this.unlockedRewardsRepository);

            // Saved before the theme reset, which then reads the same updated repository.
            this.unlockedRewardsRepository.saveUnlockedRewards();

            //Reset the bar theme to the default if its reward has been revoked:
            purchaseService.resetBarThemeToDefaultForRevokedRewards(this.unlockedRewardsRepository, this.userGameOptions);

        }
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Releases the finished player, starts the track at currentTrackIndex, then advances the
        // index with wrap-around. Starting from 1 with four tracks, completions play 1, 2, 3, 0, 1
        // and so on.
        mediaPlayer.release();
        setupMediaPlayer(this.gameAudioTracks.get(this.currentTrackIndex));
        this.currentTrackIndex++;
        if (this.currentTrackIndex >= this.gameAudioTracks.size()) {
            this.currentTrackIndex = 0;
        }
    }

    /**
     * Builds a fresh screen for gameState; the branches test distinct states, so at most one runs.
     * returnGameConfig is the config of the screen being left, null at startup, and supplies data
     * such as the chosen mode or score. If no branch matches, the result is null.
     */
    private GameScreen getGameScreen(GameState gameState, GameScreenConfig returnGameConfig) {
        GameScreen gameScreen = null;

        if (GameState.SPLASH_SCREEN == gameState) {
            gameScreen = new SplashScreen(this.resources, this.width, this.height);
        }
        if (GameState.MENU_SCREEN == gameState) {
            gameScreen = new MenuScreen(this.resources, this.width, this.height);
        }
        if (GameState.NEW_GAME_SCREEN == gameState) {
            gameScreen = new NewGameScreen(this.resources, this.width, this.height, this.userGameContext);
            playSoundEffect(AudioClip.CLICK);
        }
        // A game starts only from the new-game screen's config, which carries the chosen mode and
        // saved game.
        if (GameState.GAME_SCREEN == gameState && returnGameConfig instanceof NewGameScreenConfig) {
            NewGameScreenConfig ngConfig = (NewGameScreenConfig) returnGameConfig;
            GameMode gameMode = ngConfig.getGameMode();
            GameContext gameContext = this.gameContextRepository.getGameContextForGameMode(gameMode);
            List<CocktailRecipe> cocktailRecipes = new ArrayList<>();
            // Recipes from every collection in the mode's context are concatenated, in collection
            // order, into one list.
            gameContext.getRecipeCollections().forEach(recipeCollection -> {
                cocktailRecipes.addAll(this.cocktailRecipeRepository.getCocktailRecipes(recipeCollection));
            });
            gameContext.setRecipes(cocktailRecipes);
            gameContext.setUserGameContext(this.userGameContext);
            gameContext.setSavedGame(ngConfig.getSavedGame());
            playSoundEffect(AudioClip.NEW_GAME);
            // The sound pool is passed on so the game screen can play the clips loaded into it.
            gameScreen = new MainGameScreen(this.resources, this.width, this.height, this.soundPool, gameContext);
        }
        // Requires the main game's config; other return configs leave the screen null.
        if (GameState.END_GAME_SCREEN == gameState && returnGameConfig instanceof MainGameScreenConfig) {
             MainGameScreenConfig config = (MainGameScreenConfig) returnGameConfig;
             GameContext gameContext = config.getGameContext();
             GameScore gameScore = config.getGameScore();
            gameScreen = new EndGameScreen(this.resources, this.width, this.height, gameContext, gameScore);
         }

        if (GameState.OPTIONS_SCREEN == gameState) {
            // Options are written every time this screen is built, so changes made to the shared
            // object on GamePlayOptionScreen are saved when OPTIONS_SCREEN is next built.
            this.userGameOptionsRepository.saveUserGameOptions(this.userGameOptions);
            playSoundEffect(AudioClip.CLICK);
            gameScreen = new OptionsScreen(this.resources, this.width, this.height);
        }
        if (GameState.DISPLAY_OPTIONS_SCREEN == gameState) {

            playSoundEffect(AudioClip.CLICK);
            gameScreen = new BarThemeOptionsScreen(this.resources, this.width, this.height, this.userGameContext);
        }
        if (GameState.GAME_OPTIONS_SCREEN == gameState) {

            playSoundEffect(AudioClip.CLICK);
            gameScreen = new GamePlayOptionScreen(this.resources, this.width, this.height,  this.userGameOptions);
        }

        if (GameState.PREVIEW_SCREEN == gameState) {
            playSoundEffect(AudioClip.CLICK);
            // From the store, the preview shows the store config's options, and its config, built
            // with STORE_ITEM_SCREEN, carries the item type and index that the STORE_ITEM_SCREEN
            // branch reads back. From anywhere else it shows the user's own options with a config
            // built with DISPLAY_OPTIONS_SCREEN.
            if(returnGameConfig instanceof StoreScreenGameConfig) {
                BarThemePreviewGameScreenConfig previewConfig = new BarThemePreviewGameScreenConfig(GameState.PREVIEW_SCREEN, GameState.STORE_ITEM_SCREEN);
                StoreScreenGameConfig config = (StoreScreenGameConfig) returnGameConfig;
                previewConfig.setStoreItemIndex(config.getStoreItemIndex());
                previewConfig.setStoreItemType(config.getStoreItemType());
                gameScreen = new BarThemePreviewScreen(this.width, this.height, this.resources, config.getUserGameOptions(), previewConfig);
            } else {
                AbstractGameScreenConfig previewConfig = new AbstractGameScreenConfig(GameState.PREVIEW_SCREEN, GameState.DISPLAY_OPTIONS_SCREEN);
                gameScreen = new BarThemePreviewScreen(this.width, this.height, this.resources, this.userGameContext.getUserGameOptions(), previewConfig);
            }

        }

        if (GameState.STORE_SCREEN == gameState) {
            playSoundEffect(AudioClip.CLICK);
            gameScreen = new StoreScreen(this.resources, this.width, this.height);
        }

        if (GameState.STORE_ITEM_SCREEN == gameState) {
            playSoundEffect(AudioClip.CLICK);
            Class<?> storeItemType = null;
            int storeItemIndex = 0; // The default index
            // From the store list only the type is known, so index 0 is used; coming back from a
            // preview restores both type and index. Any other return config leaves the type null
            // and the index 0.
            if (returnGameConfig instanceof StoreScreenGameConfig) {
                StoreScreenGameConfig config = (StoreScreenGameConfig) returnGameConfig;
                storeItemType = config.getStoreItemType();
            }
            if(returnGameConfig instanceof BarThemePreviewGameScreenConfig)  {
                BarThemePreviewGameScreenConfig config = (BarThemePreviewGameScreenConfig) returnGameConfig;
                storeItemType = config.getStoreItemType();
                storeItemIndex = config.getStoreItemIndex();
            }

            gameScreen = new StoreItemScreen(this.playStoreBillingWrapper, this.resources, this.width, this.height, storeItemType, storeItemIndex, this.storeItems, this.unlockedRewardsRepository);
        }

        return gameScreen;
    }

    /**
     * On the menu the process exits. While a game is PLAYING, back only pauses it. Otherwise the
     * config's back state is built, with the current config as the return config.
     */
    private void handleBackButtonPressed() {
        if (this.currentGameState == GameState.MENU_SCREEN) {
            System.exit(0);
        }
        // Cleared first so each press is acted on once, including on the pause path that returns
        // early.
        this.backButtonPressed = false;
        if (this.currentGameState == GameState.GAME_SCREEN && GamePlayState.PLAYING == ((MainGameScreenConfig) this.currentGameScreen.getGameScreenConfig()).getGamePlayState()) {
            ((MainGameScreenConfig) this.currentGameScreen.getGameScreenConfig()).setGamePlayState(GamePlayState.PAUSED);
            return;
        }
        // A screen with no back destination, such as the splash or a game that isn't playing,
        // stays as it is.
        if (this.currentGameScreen.getGameScreenConfig().getBackButtonGameState() == null) {
            return;
        }
        this.currentGameState = this.currentGameScreen.getGameScreenConfig().getBackButtonGameState();
        playSoundEffect(AudioClip.CLICK);
        this.currentGameScreen = getGameScreen(this.currentGameState, this.currentGameScreen.getGameScreenConfig());

        this.backButtonPressed = false;
    }

    private void loadSavedInstance(Bundle savedInstanceState) {
        // A missing bundle or key keeps the SPLASH_SCREEN default. valueOf expects a name written
        // by saveInstanceState and throws IllegalArgumentException for any other string.
        if (savedInstanceState != null) {
            String gameStateStr = savedInstanceState.getString("GAME_STATE");
            if (gameStateStr != null) {
                this.currentGameState = GameState.valueOf(gameStateStr);
            }
        }
    }

    private void loadAudioClips(Context context) {
        // Each clip's ID is stored on its enum constant, which is shared across the process, so
        // another instance would overwrite the IDs with ones from its own pool.
        this.soundPool = new SoundPool.Builder().build();
        for (AudioClip audioClip : AudioClip.values()) {
            int soundId = this.soundPool.load(context, audioClip.getAudioResourceId(), 0);
            audioClip.setSoundId(soundId);
        }
    }

    private void setupMediaPlayer(int audioId) {
        // Each track gets a new player with this object as completion listener, which is how the
        // playlist keeps advancing.
        this.mediaPlayer = MediaPlayer.create(this.context, audioId);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.start();
    }

    private void playSoundEffect(AudioClip audioClip) {
        // The option is read on every call, so switching effects off applies from the next sound.
        // Both channels play at full volume, with priority 0, no loop and normal rate.
        if (this.userGameOptions.isPlaySoundEffects()) {
            this.soundPool.play(audioClip.getSoundId(), 1.0f, 1.0f, 0, 0, 1);
        }
    }

    private void setupGameAudioTrackList() {
        this.gameAudioTracks = new ArrayList<>();
        this.gameAudioTracks.add(R.raw.background1);
        this.gameAudioTracks.add(R.raw.background2);
        this.gameAudioTracks.add(R.raw.background3);
        this.gameAudioTracks.add(R.raw.background4);

        // The constructor starts track 0, so the next track to play is index 1.
        this.currentTrackIndex = 1;
    }


}
