package com.lanvotro.cocktailbar.playstorebilling;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the user's owned in-app purchases when they are restored.
 */
public interface PurchaseReponseCallback {
    /**
     * Called only after an OK query, with the list exactly as returned, pending purchases
     * included.
     */
    void purchaseResponse(List<Purchase> purchases);
}
