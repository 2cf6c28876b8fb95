// Stand-in for the Google Play Billing client (com.android.billingclient:billing 7.x). The real client
// talks only to the Play Store app's billing service, which this host doesn't have; this copy keeps the
// real API's names and signatures for just what the game uses.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A snapshot of a purchase, as in the real client: acknowledging it later doesn't change this
 * object, a fresh query returns the updated one.
 */
public class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final List<String> products;
    private final int purchaseState;
    private final boolean acknowledged;
    private final String purchaseToken;

    public Purchase(List<String> products, int purchaseState, boolean acknowledged, String purchaseToken) {
        this.products = Collections.unmodifiableList(new ArrayList<>(products));
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return this.products;
    }

    public int getPurchaseState() {
        return this.purchaseState;
    }

    public boolean isAcknowledged() {
        return this.acknowledged;
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }
}
