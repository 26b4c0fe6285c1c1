/*
 * On click, asks the helper's billing client for in-app purchases and checks each one. A purchase
 * with a listed product id and the purchased state marks the store premium, shows a toast and
 * schedules RestartAfterRestoreRunnable 500 ms later. Any other purchase shows a different toast.
 */
package app.billing.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class RestorePurchasesClickListener implements View.OnClickListener {
    public final PremiumDialogHelper presenter;

    public RestorePurchasesClickListener(PremiumDialogHelper premiumDialogHelper) {
        this.presenter = premiumDialogHelper;
    }

    public final void onClick(View view) {
        PremiumDialogHelper premiumDialogHelper = this.presenter;
        // queryPurchases here runs synchronously on the click thread, and its list may be null.
        List<Purchase> purchasesList = premiumDialogHelper.billingClient.queryPurchases("inapp").getPurchasesList();
        // A null or empty list does nothing, so no toast appears at all.
        if (purchasesList != null && purchasesList.size() > 0) {
            for (Purchase purchases : purchasesList) {
                // Any of the three product ids counts, but only while the purchase state is 1 (purchased). Each purchase
                // in the list shows its own toast, so several can appear.
                if ((purchases.getSkus().contains("disable_ads") || purchases.getSkus().contains("no_ads_discount") || purchases.getSkus().contains("onboarding_id")) && purchases.getPurchaseState() == 1) {
                    premiumDialogHelper.premiumStore.setPremium(true);
                    Toast.makeText(premiumDialogHelper.context, "Item Restored", 0).show();
                    // new Handler() binds to the calling thread's Looper; with two matching
                    // purchases, two runnables are posted.
                    new Handler().postDelayed(new RestartAfterRestoreRunnable(premiumDialogHelper), 500);
                } else {
                    Toast.makeText(premiumDialogHelper.context, "Item not purchased", 0).show();
                }
            }
        }
    }
}
