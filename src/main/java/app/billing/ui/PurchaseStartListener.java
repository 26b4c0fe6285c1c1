/*
 * Handles the same kind of product details result as the purchasing listener, but instead of
 * buying it hands the first item to a PriceTextUpdater run on the activity's UI thread. Empty
 * results and errors produce toasts.
 */
package app.billing.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.util.text.builder.StringBuilders;

import java.util.List;
import java.util.Objects;

public final class PurchaseStartListener implements SkuDetailsResponseListener {
    public final PremiumDialogHelper host;

    public PurchaseStartListener(PremiumDialogHelper host) {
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
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
            // A null first item ends the call silently with no toast; otherwise the update is
            // posted to the UI thread, which needs the helper's context to be an Activity.
            if (skuDetails != null) {
                ((Activity) helper.context).runOnUiThread(new PriceTextUpdater(helper, skuDetails));
                return;
            }
            return;
        }
        // Any nonzero response code shows the debug message after " Error ".
        toast = Toast.makeText(helper.context, StringBuilders.builderOf(" Error ").append(result.getDebugMessage()).toString(), Toast.LENGTH_SHORT);
        toast.show();
    }
}
