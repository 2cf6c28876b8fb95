/*
 * Wraps a Play Billing client to connect, restore owned purchases, list products for sale, run
 * purchases and acknowledge them. The client is injected after construction and every operation
 * goes through it, so setBillingClient must come before connectToBilling or any query. Results
 * come back asynchronously: setup success goes to the state callback, restored purchases to the
 * response callback, product details straight to the caller's listener, and new purchases to
 * onPurchasesUpdated. There, each purchased product is granted through the updated callback before
 * the purchase is acknowledged.
 */
package com.lanvotro.cocktailbar.playstorebilling;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The game's single point of contact with Play Billing. It is the client's purchase listener, and
 * hands results to whichever callbacks are set; a callback not set yet is skipped.
 */
public class PlayStoreBillingWrapper implements BillingWrapper, PurchasesUpdatedListener {
    private static final String TAG = "PlayStoreBilling";

    private final Activity activity;
    /**
     * Not final and set only through setBillingClient; connectToBilling, disconnect, each query,
     * buyProduct and acknowledgePurchase all dereference it, so it must be set before any of them
     * runs.
     */
    private BillingClient billingClient;
    private BillingClientStateCallback billingClientStateCallback;
    /**
     * Fed only by restorePurchases; new purchases from the purchase flow go to
     * purchaseUpdatedCallback instead.
     */
    private PurchaseReponseCallback purchaseReponseCallback;
    private PurchaseUpdatedCallback purchaseUpdatedCallback;

    public PlayStoreBillingWrapper(Activity activity) {
        this.activity = activity;
    }

    public void setBillingClient(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    public void setBillingClientStateCallback(BillingClientStateCallback billingClientStateCallback) {
        this.billingClientStateCallback = billingClientStateCallback;
    }

    public void setPurchaseReponseCallback(PurchaseReponseCallback purchaseReponseCallback) {
        this.purchaseReponseCallback = purchaseReponseCallback;
    }

    public void setPurchaseUpdatedCallback(PurchaseUpdatedCallback purchaseUpdatedCallback) {
        this.purchaseUpdatedCallback = purchaseUpdatedCallback;
    }

    public void connectToBilling() {
        // startConnection returns at once; the listener below runs later, when setup completes or
        // the service drops.
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.v(TAG, "Billing setup finished: " + describe(billingResult));
                // Only an OK setup notifies the game; any other response code is only logged, so
                // the state callback never fires for a failed connection.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && billingClientStateCallback != null) {
                    billingClientStateCallback.billingStoreConnected();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged; the state callback is not told of the disconnection.
                Log.v(TAG, "Billing service disconnected");
            }
        });
    }

    public void disconnect() {
        this.billingClient.endConnection();
    }

    /**
     * Queries the owned in-app purchases and passes them to the purchase response callback.
     */
    public void restorePurchases() {
        // Restricted to one-time in-app products, so subscriptions are not returned here.
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        this.billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            // On a failed query the response callback is not called at all, so the caller gets no
            // list, not even an empty one.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (purchaseReponseCallback != null) {
                    purchaseReponseCallback.purchaseResponse(purchases);
                }
            } else {
                Log.w(TAG, "Querying purchases failed: " + describe(billingResult));
            }
        });
    }

    public void fetchProductsForSale(ProductDetailsResponseListener listener, Set<String> productIds) {
        // Each requested id becomes one in-app product entry; the details come back through the
        // caller's listener, not through this wrapper's callbacks.
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        this.billingClient.queryProductDetailsAsync(params, listener);
    }

    /**
     * Launches the purchase flow; its outcome arrives in onPurchasesUpdated.
     */
    public void buyProduct(ProductDetails productDetails) {
        BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build();
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                .build();
        // The returned result tells only whether the flow launched, and is just logged.
        BillingResult billingResult = this.billingClient.launchBillingFlow(this.activity, params);
        Log.v(TAG, "Purchase flow for " + productDetails.getProductId() + " launched: " + describe(billingResult));
    }

    @Override
    public void acknowledgePurchase(Purchase purchase) {
        // The purchase token is what identifies the purchase to the billing service when
        // acknowledging it.
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // The acknowledgement result is only logged; no callback hears whether it succeeded.
        this.billingClient.acknowledgePurchase(params, billingResult ->
                Log.v(TAG, "Acknowledged purchase of " + purchase.getProducts() + ": " + describe(billingResult)));
    }

    /**
     * Each product of a purchased purchase is granted through the purchase updated callback; a
     * purchase with a granted product is acknowledged if it isn't already.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed purchase, or a null list, is logged and nothing is granted.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.v(TAG, "Purchases updated: " + describe(billingResult));
            return;
        }
        for (Purchase purchase : purchases) {
            // Purchases not yet in the PURCHASED state, such as pending ones, are neither granted
            // nor acknowledged.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // Set if the callback grants any one product. For a purchase of products a and b where
            // the callback returns false for a and true for b, granted ends true and the purchase
            // is acknowledged.
            boolean granted = false;
            for (String productId : purchase.getProducts()) {
                // The loop does not stop after a grant, so the callback is asked about every
                // product in the purchase.
                if (this.purchaseUpdatedCallback != null
                        && this.purchaseUpdatedCallback.purchaseCompletedSuccessfully(productId)) {
                    granted = true;
                }
            }
            // With no updated callback set, granted stays false and the purchase is left
            // unacknowledged; an already acknowledged purchase is not acknowledged again.
            if (granted && !purchase.isAcknowledged()) {
                acknowledgePurchase(purchase);
            }
        }
    }

    private static String describe(BillingResult billingResult) {
        // Joins the response code and debug message with a space for log lines.
        return billingResult.getResponseCode() + " " + billingResult.getDebugMessage();
    }
}
