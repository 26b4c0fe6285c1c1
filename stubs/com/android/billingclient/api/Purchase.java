// Stand-in for Play Billing 4's Purchase (the billing service cannot be had here); called members only.
// Purchases exist only where a test recorded one (BillingClient.recordPurchase).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String sku;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    /** 1 PURCHASED: a recorded purchase is paid. */
    public int getPurchaseState() {
        // Fixed here, while Play Billing reads the state from the purchase data and gives PENDING
        // (2) for a purchase still awaiting payment.
        return 1;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
