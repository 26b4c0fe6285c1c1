/*
 * Handles the buy button of the premium dialog. It makes sure PremiumDialogHelper has a ready
 * billing client and then asks the helper to query products. The helper's billingClient is shared
 * state: this listener may replace it, and the helper becomes the purchase listener of the new
 * client. The product query always receives the inverse of showAd, whether it runs now or after
 * connecting.
 */
package app.billing.ui;

import android.content.Context;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import java.util.Objects;

public final class BuyClickListener implements View.OnClickListener {
    public final Boolean showAd;
    public final PremiumDialogHelper presenter;

    public BuyClickListener(PremiumDialogHelper premiumDialogHelper, Boolean bool) {
        this.presenter = premiumDialogHelper;
        this.showAd = bool;
    }

    public final void onClick(View view) {
        PremiumDialogHelper premiumDialogHelper = this.presenter;
        Boolean showAd = this.showAd;
        // Fails fast with a NullPointerException when the listener was built without a helper.
        Objects.requireNonNull(premiumDialogHelper);
        // The stored flag is inverted before use, so true leads to queryProducts(false). A null
        // flag throws on unboxing.
        Boolean onboarding = !showAd;
        // When billingClient.isReady() is true, products are queried at once. Otherwise a new client is
        // built and connected, and the query follows through BillingSetupListener.
        if (premiumDialogHelper.billingClient.isReady()) {
            premiumDialogHelper.queryProducts(onboarding);
            return;
        }
        Context context = premiumDialogHelper.context;
        if (context != null) {
            // Not connected yet: create a new billing client and connect before querying
            premiumDialogHelper.billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(premiumDialogHelper).build();
            // Connecting is asynchronous, so onClick returns before any products are queried;
            // BillingSetupListener later runs the query with the same inverted flag.
            premiumDialogHelper.billingClient.startConnection(new BillingSetupListener(premiumDialogHelper, onboarding));
            return;
        }
        // Without a context no new client can be built, so the click ends with this exception.
        throw new IllegalArgumentException("Please provide a valid Context.");
    }
}
