// Stand-in for the Google Play Billing client (com.android.billingclient:billing 7.x). The real client
// talks only to the Play Store app's billing service, which this host doesn't have; this copy keeps the
// real API's names and signatures for just what the game uses.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's store: its catalogue, the owned purchases and the purchases a test lets succeed.
 * Not part of the real client; the public methods are test hooks, no game code calls them. Static,
 * because the client is built inside the activity. Empty until a test fills it.
 */
public final class PlayStoreStandIn {
    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static final Set<String> succeedingProductIds = new HashSet<>();
    private static int tokenCount;

    private PlayStoreStandIn() {
    }

    /** Empties the catalogue, the owned purchases and the purchases let succeed. */
    public static synchronized void reset() {
        catalogue.clear();
        ownedPurchases.clear();
        succeedingProductIds.clear();
        tokenCount = 0;
    }

    /** Puts an in-app product in the catalogue, replacing one with the same id. */
    public static synchronized void addProduct(String productId, String name, String formattedPrice) {
        catalogue.put(productId, new ProductDetails(productId, name, formattedPrice));
    }

    /** Adds a PURCHASED purchase of the product, as if it had been bought earlier. */
    public static synchronized void addOwnedPurchase(String productId, boolean acknowledged) {
        ownedPurchases.add(new Purchase(Collections.singletonList(productId), Purchase.PurchaseState.PURCHASED,
                acknowledged, newToken()));
    }

    /** Lets the next purchase flow for the product succeed; flows without this are cancelled. */
    public static synchronized void letPurchaseSucceed(String productId) {
        succeedingProductIds.add(productId);
    }

    /** A copy of the owned purchases, in the order they were made. */
    public static synchronized List<Purchase> getOwnedPurchases() {
        return new ArrayList<>(ownedPurchases);
    }

    static synchronized ProductDetails findProduct(String productId) {
        return catalogue.get(productId);
    }

    /**
     * Makes a new unacknowledged purchase if a test let this product's purchase succeed (once per
     * call to letPurchaseSucceed), or returns null for a cancelled flow.
     */
    static synchronized Purchase buy(String productId) {
        if (!succeedingProductIds.remove(productId)) {
            return null;
        }
        Purchase purchase = new Purchase(Collections.singletonList(productId), Purchase.PurchaseState.PURCHASED,
                false, newToken());
        ownedPurchases.add(purchase);
        return purchase;
    }

    /** Replaces the owned purchase with that token by an acknowledged copy. */
    static synchronized void acknowledge(String purchaseToken) {
        for (int i = 0; i < ownedPurchases.size(); i++) {
            Purchase purchase = ownedPurchases.get(i);
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                ownedPurchases.set(i, new Purchase(purchase.getProducts(), purchase.getPurchaseState(), true,
                        purchaseToken));
            }
        }
    }

    private static String newToken() {
        tokenCount++;
        return "stand-in-token-" + tokenCount;
    }
}
