package com.lanvotro.cocktailbar.game.store;

import static com.android.billingclient.api.Purchase.PurchaseState.PENDING;
import static com.android.billingclient.api.Purchase.PurchaseState.PURCHASED;
import static com.lanvotro.cocktailbar.game.options.BarStyleTheme.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.lanvotro.cocktailbar.game.context.user.UnlockedRewardsRepository;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PurchaseServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PurchaseService service = new PurchaseService();
    private final List<StoreItem<?>> storeItems = new StoreItemRepository().getStoreItems();
    private final UnlockedRewardsRepository rewards = new UnlockedRewardsRepository(context);

    private static Purchase purchase(StoreItemId item, int state, boolean acknowledged) {
        return new Purchase(List.of(item.getId()), state, acknowledged, "token-" + item);
    }

    private UnlockedRewardsRepository reloaded() {
        UnlockedRewardsRepository repository = new UnlockedRewardsRepository(context);
        repository.loadUnlocks();
        return repository;
    }

    @Test
    public void restoreUnlocksOwnedThemesAndAcknowledgesOnlyUnacknowledgedPurchases() {
        List<String> acknowledged = new ArrayList<>();
        List<Purchase> purchases = List.of(
                purchase(StoreItemId.THEME_INDUSTRIAL, PURCHASED, false),
                purchase(StoreItemId.THEME_SPEAKEASY, PURCHASED, true),
                purchase(StoreItemId.THEME_COSMOPOLITAN, PENDING, false),
                new Purchase(List.of("not.in.the.store"), PURCHASED, true, "token-other"));

        service.processRestoredPurchases(purchases, storeItems, rewards, p -> acknowledged.add(p.getPurchaseToken()));

        assertEquals(Set.of(INDUSTRIAL, SPEAK_EASY), rewards.getUnlockedThemes());
        assertEquals(List.of("token-THEME_INDUSTRIAL"), acknowledged);
    }

    @Test
    public void refundRevokesStoreThemesThatNoPurchaseNames() {
        rewards.getUnlockedThemes().addAll(Set.of(INDUSTRIAL, BLUE_LAGOON,
                AFTER_HOURS, TROPICAL));

        service.processRefundedPurchases(List.of(purchase(StoreItemId.THEME_INDUSTRIAL, PURCHASED, true)),
                storeItems, rewards);

        // Won themes are no store items, so no refund can take them.
        assertEquals(Set.of(INDUSTRIAL, AFTER_HOURS, TROPICAL),
                rewards.getUnlockedThemes());
    }

    @Test
    public void aRevokedCurrentThemeFallsBackToDefault() {
        rewards.getUnlockedThemes().addAll(Set.of(INDUSTRIAL, AFTER_HOURS));
        BarStyleTheme[][] cases = {{BLUE_LAGOON, DEFAULT}, {TROPICAL, DEFAULT}, {INDUSTRIAL, INDUSTRIAL},
                {AFTER_HOURS, AFTER_HOURS}, {CHILLED, CHILLED}, {DEFAULT, DEFAULT}};
        for (BarStyleTheme[] c : cases) {
            UserGameOptions options = new UserGameOptions();
            options.setStyleTheme(c[0]);
            service.resetBarThemeToDefaultForRevokedRewards(rewards, options);
            assertEquals("current theme " + c[0], c[1], options.getStyleTheme());
        }
    }

    @Test
    public void purchaseUnlocksAndSavesTheThemeAndUnknownProductsAreRefused() {
        assertTrue(service.processPurchase(StoreItemId.THEME_BLUE_LAGOON.getId(), storeItems, rewards));
        assertEquals(Set.of(BLUE_LAGOON), rewards.getUnlockedThemes());
        assertEquals("saved at once", Set.of(BLUE_LAGOON), reloaded().getUnlockedThemes());

        assertFalse(service.processPurchase("not.in.the.store", storeItems, rewards));
        assertEquals(Set.of(BLUE_LAGOON), reloaded().getUnlockedThemes());
        assertEquals(Set.of(BLUE_LAGOON), rewards.getUnlockedThemes());
    }
}
