/*
 * Shows one store item at a time, limited to a single item type. The user can cycle through the
 * items, preview a bar theme, or start a Play Store purchase. The constructor registers the screen
 * as both the product-details listener and the purchase callback, then requests details for every
 * store item id. The details callback fills in product data, drops items the user already owns,
 * and picks the current item. Arrow taps, that callback and a successful purchase all pass through
 * updateSelectedStoreItem. That method copies the index and type into the shared
 * StoreScreenGameConfig for whichever screen reads it next.
 */
package com.lanvotro.cocktailbar.screens.store;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.components.GameButton;
import com.lanvotro.cocktailbar.components.IconButton;
import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.GameState;
import com.lanvotro.cocktailbar.game.context.user.UnlockedRewardsRepository;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;
import com.lanvotro.cocktailbar.game.store.ProductDetailService;
import com.lanvotro.cocktailbar.game.store.PurchaseService;
import com.lanvotro.cocktailbar.game.store.StoreItem;
import com.lanvotro.cocktailbar.game.store.StoreItemViewer;
import com.lanvotro.cocktailbar.playstorebilling.PlayStoreBillingWrapper;
import com.lanvotro.cocktailbar.playstorebilling.PurchaseUpdatedCallback;
import com.lanvotro.cocktailbar.screens.AbstractControlScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class StoreItemScreen extends AbstractControlScreen implements ProductDetailsResponseListener,
        PurchaseUpdatedCallback {
    private final PlayStoreBillingWrapper playStoreBillingWrapper;
    /**
     * Holds items of every type. It is used for the id fetch and for purchase processing, never
     * for display.
     */
    private final List<StoreItem<?>> storeItems;
    /**
     * Holds only the items whose class equals storeItemType. The list shrinks as owned items are
     * removed, and storeItemIndex indexes into it.
     */
    private final List<StoreItem<?>> currentStoreItems;
    private Paint boldTextPaint;
    private final Rect titleTextBounds = new Rect();
    private final String noItemsAvailableString;
    /**
     * Stays null until updateSelectedStoreItem runs with a non-empty list; buy and preview check
     * for that.
     */
    private StoreItem<?> selectedStoreItem;
    private final GameButton previewButton;
    private final IconButton previousStoreItemButton;
    private final IconButton nextStoreItemButton;
    private final StoreItemViewer storeItemViewer;
    /**
     * Wraps in both directions when the arrow buttons are pressed.
     */
    private int storeItemIndex;
    private final float screenWidth;
    private final Class<?> storeItemType;
    private final UnlockedRewardsRepository unlockedRewardsRepository;

    public StoreItemScreen(final PlayStoreBillingWrapper playStoreBillingWrapper,
                           final Resources resources,
                           float width,
                           float height,
                           final Class<?> storeItemType,
                           int storeItemIndex,
                           final List<StoreItem<?>> storeItems,
                           final UnlockedRewardsRepository unlockedRewardsRepository) {
        super(new StoreScreenGameConfig(GameState.STORE_ITEM_SCREEN, GameState.STORE_SCREEN),
              width,
              height,
              resources.getString(R.string.store),
              resources.getString(R.string.back),
              resources.getString(R.string.buy));
        super.showBackButton();
        super.showGoButton();
        this.screenWidth = width;
        this.storeItemType = storeItemType;
        this.storeItemIndex = storeItemIndex;
        this.previewButton = new GameButton(535.0f, 525f, 100f, 50f, resources.getString(R.string.preview));
        this.playStoreBillingWrapper = playStoreBillingWrapper;
        this.unlockedRewardsRepository = unlockedRewardsRepository;
        this.previousStoreItemButton = new IconButton(resources, R.drawable.previous_icon, 100.0f, 300.0f, 40.0f, 40.0f, Color.WHITE);
        this.nextStoreItemButton = new IconButton(resources, R.drawable.next_icon, 660.0f, 300.0f, 40.0f, 40.0f, Color.WHITE);
        this.storeItemViewer = new StoreItemViewer(resources, 250.0f, 100.0f);
        createBoldTextPaint();
        this.noItemsAvailableString =resources.getString(R.string.no_items_available);
        // Measures the no-items text once so draw can centre it: x = (screenWidth - textWidth) /
        // 2. For example, width 800 and text 300 wide gives x = 250.
        boldTextPaint.getTextBounds(this.noItemsAvailableString, 0, noItemsAvailableString.length(), titleTextBounds);
        ((StoreScreenGameConfig) getGameScreenConfig()).setStoreItemIndex(storeItemIndex);
        ((StoreScreenGameConfig) getGameScreenConfig()).setStoreItemType(storeItemType);
        this.storeItems = storeItems;
        this.currentStoreItems = new ArrayList<>();
        // Compares the exact runtime class, so an item whose class is a subclass of storeItemType
        // is left out.
        this.currentStoreItems.addAll(storeItems.stream()
                        .filter((storeItem) -> storeItem.getItem().getClass() == storeItemType).collect(Collectors.toList()));
        // Ids come from every store item, not just the filtered ones, and the Set drops
        // duplicates.
        final Set<String> skus = storeItems.stream()
                                           .map(StoreItem::getId)
                                           .collect(Collectors.toSet());
        playStoreBillingWrapper.setPurchaseUpdatedCallback(this);
        playStoreBillingWrapper.fetchProductsForSale(this,
                                                     skus);
    }

    @Override
    public void draw(Canvas mainCanvas) {
        super.drawSuper(mainCanvas);
        this.previewButton.draw(mainCanvas);
        this.previousStoreItemButton.draw(mainCanvas);
        this.nextStoreItemButton.draw(mainCanvas);
        // Either the text or the viewer is drawn, never both.
        if (currentStoreItems.size() <= 0) {
            mainCanvas.drawText(noItemsAvailableString,
                                (screenWidth - this.titleTextBounds.width()) / 2.0f,
                                325.0f,
                                this.boldTextPaint);
        } else {
            this.storeItemViewer.draw(mainCanvas);
        }
    }

    @Override
    public void update(final float elapsedTime,
                       final List<GestureMotionEvent> motionEvents) {
        motionEvents.forEach(motionEvent -> {
            // Back, buy and preview react only to SINGLE_TAP_CONFIRMED. The arrow buttons below
            // are checked for every gesture type.
            if (motionEvent.getGameGesture() == GestureMotionEvent.GameGesture.SINGLE_TAP_CONFIRMED) {
                if (this.backButton.buttonPressed(motionEvent)) {
                    this.gameScreenConfig.setGameState(GameState.STORE_SCREEN);
                }
                if (this.goButton.buttonPressed(motionEvent) && selectedStoreItem != null) {
                    playStoreBillingWrapper.buyProduct(selectedStoreItem.getProductDetails());
                }
                // The preview screen gets STORE_ITEM_SCREEN as its back target, so leaving it
                // returns here. showPreviewOverlay then stores the options that the preview reads.
                if (this.previewButton.buttonPressed(motionEvent) && this.selectedStoreItem != null) {
                    this.getGameScreenConfig().setGameState(GameState.PREVIEW_SCREEN);
                    this.getGameScreenConfig().setBackButtonGameState(GameState.STORE_ITEM_SCREEN);
                    showPreviewOverlay();
                }
            }
            if (currentStoreItems.size() > 0) {
                if (this.previousStoreItemButton.buttonPressed(motionEvent)) {
                    // Wrap example with 3 items: previous from 0 goes to -1 and then to 2; next
                    // from 2 goes to 3 and then to 0.
                    storeItemIndex--;
                    if (storeItemIndex < 0) {
                        storeItemIndex = currentStoreItems.size() - 1;
                    }
                    updateSelectedStoreItem();
                }
                if (this.nextStoreItemButton.buttonPressed(motionEvent)) {
                    storeItemIndex++;
                    if (storeItemIndex > currentStoreItems.size() - 1) {
                        storeItemIndex = 0;
                    }
                    updateSelectedStoreItem();
                }
            }
        });
    }

    @Override
    public void onProductDetailsResponse(final BillingResult billingResult,
                                         final List<ProductDetails> list) {
        // The list is processed below whatever the response code is.
        Log.v("StoreScreen", "fetching products finished with response code: " + billingResult.getResponseCode());
        // Both callbacks lock the screen object, so a details response and a purchase don't
        // interleave their changes to currentStoreItems and storeItemIndex.
        synchronized (this) {
            final ProductDetailService productDetailService = new ProductDetailService();
            productDetailService.syncProductDetails(currentStoreItems, list);
            // Removes already-owned items; a stored storeItemIndex past the shrunk list's end goes
            // back to the first item.
            productDetailService.filterUnownedStoreItems(currentStoreItems, unlockedRewardsRepository);
            Log.v("StoreItemScreen", "current store items size: " + currentStoreItems.size());
            // If the list became empty, size - 1 is -1, so any index of 0 or more resets to 0.
            // updateSelectedStoreItem then writes -1 to the config.
            if (storeItemIndex > currentStoreItems.size() - 1) {
                storeItemIndex = 0;
            }
            updateSelectedStoreItem();
        }
    }


    @Override
    public boolean purchaseCompletedSuccessfully(final String productId) {
        synchronized (this) {
            Log.v("StoreScreen", "processing purchase for: " + productId);
            final PurchaseService purchaseService = new PurchaseService();
            // processPurchase searches the full storeItems list, so it can match ids of any type.
            // The filtered list is refreshed only when it reports success.
            if (purchaseService.processPurchase(productId, storeItems, unlockedRewardsRepository)) {
                new ProductDetailService().filterUnownedStoreItems(currentStoreItems, unlockedRewardsRepository);
                // Resets to the first item even if the list is now empty. updateSelectedStoreItem
                // handles the empty case.
                storeItemIndex = 0;
                updateSelectedStoreItem();
                Log.v("StoreScreen", "product purchase successful");
                return true;
            }
            return false;
        }
    }

    private void createBoldTextPaint() {
        this.boldTextPaint = new Paint();
        this.boldTextPaint.setTextSize(20.0f);
        this.boldTextPaint.setColor(Color.WHITE);
        this.boldTextPaint.setFakeBoldText(true);
        // Left alignment matters because draw computes the centred x itself from titleTextBounds.
        this.boldTextPaint.setTextAlign(Paint.Align.LEFT);
        this.boldTextPaint.setAntiAlias(true);
    }

    /**
     * Reads currentStoreItems at storeItemIndex, so the index must be in range whenever the list
     * is non-empty. On an empty list, only the config index changes, to -1, which is the marker
     * for no item.
     */
    private void updateSelectedStoreItem() {
        if (currentStoreItems.size() > 0) {
            selectedStoreItem = currentStoreItems.get(storeItemIndex);
            Log.v("StoreItemScreen", "selected store item: " + selectedStoreItem.getName());
            storeItemViewer.setStoreItem(selectedStoreItem);
            ((StoreScreenGameConfig) getGameScreenConfig()).setStoreItemIndex(storeItemIndex);
            ((StoreScreenGameConfig) getGameScreenConfig()).setStoreItemType(storeItemType);
        } else {
            ((StoreScreenGameConfig) getGameScreenConfig()).setStoreItemIndex(-1);
        }
    }

    private void showPreviewOverlay() {
        // The cast is sound because the constructor's filter keeps only items whose class equals
        // storeItemType, here BarStyleTheme. A fresh UserGameOptions carrying just this theme is
        // handed over through the config.
        if (storeItemType == BarStyleTheme.class && storeItemIndex >= 0) {
            final BarStyleTheme barStyleTheme = (BarStyleTheme)selectedStoreItem.getItem();
            final UserGameOptions userGameOptions = new UserGameOptions();
            userGameOptions.setStyleTheme(barStyleTheme);
            ((StoreScreenGameConfig) getGameScreenConfig()).setUserGameOptions(userGameOptions);
        }
    }
}
