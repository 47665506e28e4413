// Stand-in for Google Play Billing (not served here): the store answers unpaid.
// Connects at once; product queries answer with a priced ProductDetails per product; the purchase
// list is always empty; a billing flow ends with USER_CANCELED and no purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener l) {
        main.post(() -> {
            ready = true;
            l.onBillingSetupFinished(new BillingResult(OK, ""));
        });
    }

    public void endConnection() { ready = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            // Every requested id gets details here without asking a store, unlike the library,
            // which returns only products the store knows.
            details.add(new ProductDetails(p.productId));
        }
        main.post(() -> l.onProductDetailsResponse(new BillingResult(OK, ""), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        // Answers OK with no purchases, whatever the account owns in Google Play.
        main.post(() -> l.onQueryPurchasesResponse(new BillingResult(OK, ""), new ArrayList<>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Opens no Play purchase screen, unlike the library: the listener just gets USER_CANCELED
        // and no purchases.
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(USER_CANCELED, "stand-in: unpaid"), Collections.emptyList()));
        return new BillingResult(OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        main.post(() -> l.onAcknowledgePurchaseResponse(new BillingResult(OK, "")));
    }
}
