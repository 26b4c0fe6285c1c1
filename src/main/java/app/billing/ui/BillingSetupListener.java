/*
 * Reacts to the billing client finishing setup. On response code 0 (the billing library's OK), it
 * asks the helper to query products with the stored onboarding flag. On any other code, it shows a
 * short toast with the library's debug message. Disconnects are ignored.
 */
package app.billing.ui;

import android.widget.Toast;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class BillingSetupListener implements BillingClientStateListener  {
    public final PremiumDialogHelper helper;

    public final Boolean onboarding;

    public BillingSetupListener(PremiumDialogHelper helper, Boolean onboarding) {
        this.helper = helper;
        this.onboarding = onboarding;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Products are queried only after a successful setup, because queryProducts needs a
        // connected billingClient.
        if (billingResult.getResponseCode() == 0) {
            helper.queryProducts(onboarding);
        } else {
            // Handle setup failure
            Toast.makeText(helper.context, "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
