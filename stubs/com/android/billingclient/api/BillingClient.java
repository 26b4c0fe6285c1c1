// Stand-in for Play Billing 4's BillingClient: the billing service cannot be had here. Called members
// only. The connection succeeds and the store answers unpaid: it offers no product and no purchase is
// owned. Only a test's own calls change that: offerProduct lists a product for sale, recordPurchase
// records that the user paid for one (the next billing flow for it reports that purchase).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BillingClient {
    private static final int OK = 0, BILLING_UNAVAILABLE = 3, ITEM_NOT_OWNED = 8, SERVICE_DISCONNECTED = -1;
    private static final String INAPP = "inapp";
    private static final Map<String, String> offered = new LinkedHashMap<>();
    private static final Map<String, Purchase> purchases = new LinkedHashMap<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the store offers this in-app product at this price. */
    public static void offerProduct(String sku, String price) {
        offered.put(sku, price);
    }

    /** Test hook: the user has paid for this in-app product (not yet acknowledged). */
    public static Purchase recordPurchase(String sku) {
        Purchase purchase = new Purchase(sku, UUID.randomUUID().toString());
        purchases.put(sku, purchase);
        return purchase;
    }

    /** Test hook: back to no product and no purchase. */
    public static void reset() {
        offered.clear();
        purchases.clear();
    }

    public static Builder newBuilder(Context context) {
        if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
        return new Builder();
    }

    /**
     * This stub connects at once and calls back before returning, whereas Play Billing binds to
     * the Play Store service and reports that setup finished later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(null);
        return new Purchase.PurchasesResult(INAPP.equals(skuType) ? new ArrayList<>(purchases.values()) : new ArrayList<>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(new BillingResult(SERVICE_DISCONNECTED, "Service disconnected"), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skusList) {
            if (INAPP.equals(params.skuType) && offered.containsKey(sku)) found.add(new SkuDetails(sku, INAPP, offered.get(sku)));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(OK, ""), found);
    }

    /**
     * Readiness is not checked here; Play Billing answers SERVICE_DISCONNECTED when the client is
     * not connected.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : purchases.values()) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                responseListener.onAcknowledgePurchaseResponse(new BillingResult(OK, ""));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(ITEM_NOT_OWNED, "No purchase has this token"));
    }

    /**
     * No purchase screen opens in this stub: a recorded purchase is reported at once through the
     * listener, and anything else fails with BILLING_UNAVAILABLE (3), while Play Billing shows the
     * Play Store's purchase flow and reports its outcome later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = purchases.get(params.skuDetails.getSku());
        BillingResult result;
        if (!ready) {
            result = new BillingResult(SERVICE_DISCONNECTED, "Service disconnected");
        } else if (purchase != null) {
            result = new BillingResult(OK, "");
            listener.onPurchasesUpdated(result, Collections.singletonList(purchase));
            return result;
        } else {
            result = new BillingResult(BILLING_UNAVAILABLE, "No payment can be made here");
        }
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing here; Play Billing's build() throws unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}
