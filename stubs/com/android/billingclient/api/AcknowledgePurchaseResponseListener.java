// Stand-in for Play Billing 4's AcknowledgePurchaseResponseListener (the billing service cannot be had here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
