/*
 * Narrow interface exposing only purchase acknowledgement, implemented by PlayStoreBillingWrapper.
 */
package com.lanvotro.cocktailbar.playstorebilling;

import com.android.billingclient.api.Purchase;

public interface BillingWrapper {
    void acknowledgePurchase(Purchase purchase);
}
