// Stand-in for the Google Play Billing client (com.android.billingclient:billing 7.x). The real client
// talks only to the Play Store app's billing service, which this host doesn't have; this copy keeps the
// real API's names and signatures for just what the game uses.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
