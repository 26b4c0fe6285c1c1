// Stand-in for Play Billing 4's PurchasesUpdatedListener (the billing service cannot be had here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
