/*
 * Callback run when the billing client finishes setup with an OK result.
 */
package com.lanvotro.cocktailbar.playstorebilling;

public interface BillingClientStateCallback {
    void billingStoreConnected();
}
