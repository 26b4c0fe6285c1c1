/*
 * Receives the result of a product details query and, when it succeeds with at least one item,
 * starts the purchase flow for that item; otherwise it shows a short toast. The helper supplies
 * both the context and the billing client.
 */
package app.billing.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.util.text.builder.StringBuilders;

import java.util.List;
import java.util.Objects;

public final class PurchaseLauncherListener implements SkuDetailsResponseListener {
    public final PremiumDialogHelper host;

    public PurchaseLauncherListener(PremiumDialogHelper host) {
        this.host = host;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List skuDetailsList) {
        PremiumDialogHelper helper = this.host;
        Objects.requireNonNull(helper);
        Toast toast;
        // Zero is the billing library's OK response code.
        if (result.getResponseCode() == 0) {
            if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                toast = Toast.makeText(helper.context, "Purchase Item not Found", Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            // Only the first returned item is bought; any further items are ignored.
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
            BillingClient billingClient = helper.billingClient;
            // The helper's context must be an Activity, since launching the billing flow needs
            // one; any other context makes this cast throw.
            Activity activity = (Activity) helper.context;
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
            return;
        }
        // Reached for any nonzero response code; the debug message is appended after " Error ".
        toast = Toast.makeText(helper.context, StringBuilders.builderOf(" Error ").append(result.getDebugMessage()).toString(), Toast.LENGTH_SHORT);
        toast.show();
    }
}
