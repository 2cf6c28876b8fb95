package com.lanvotro.cocktailbar.playstorebilling;

/**
 * Called once for each product in a purchase that is in the PURCHASED state.
 */
public interface PurchaseUpdatedCallback {
    /**
     * Grants the product just bought; returns true when it was granted, and only then is the
     * purchase acknowledged.
     */
    boolean purchaseCompletedSuccessfully(String productId);
}
