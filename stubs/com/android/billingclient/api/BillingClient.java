// Stand-in for the Google Play Billing client (com.android.billingclient:billing 7.x). The real client
// talks only to the Play Store app's billing service, which this host doesn't have; this copy keeps the
// real API's names and signatures for just what the game uses.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A client for a store where nothing has been paid; the store itself is PlayStoreStandIn. Every
 * listener is answered synchronously on the calling thread.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        // No service binding to release.
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        if (ProductType.INAPP.equals(params.getProductType())) {
            purchases.addAll(PlayStoreStandIn.getOwnedPurchases());
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetails = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails details = ProductType.INAPP.equals(product.getProductType())
                    ? PlayStoreStandIn.findProduct(product.getProductId()) : null;
            if (details != null) {
                productDetails.add(details);
            }
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), productDetails);
    }

    /**
     * The flow launches (OK is returned) and its outcome goes to the PurchasesUpdatedListener: a
     * new purchase where a test let it succeed, otherwise USER_CANCELED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        Purchase purchase = PlayStoreStandIn.buy(productId);
        if (purchase != null) {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            this.purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
        } else {
            this.purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        PlayStoreStandIn.acknowledge(params.getPurchaseToken());
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public static class Builder {
        private PurchasesUpdatedListener purchasesUpdatedListener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.purchasesUpdatedListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (this.purchasesUpdatedListener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is required");
            }
            return new BillingClient(this.purchasesUpdatedListener);
        }
    }
}
