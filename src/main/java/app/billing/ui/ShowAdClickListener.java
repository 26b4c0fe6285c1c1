/*
 * On click, either asks the ad library to show an interstitial on the helper's context with a
 * DismissCallback for the helper, or dismisses the helper's dialog.
 */
package app.billing.ui;

import android.app.Activity;
import android.view.View;

import app.supremo.ads.SupremoAds;

import java.util.Objects;

public final class ShowAdClickListener implements View.OnClickListener {
    public final Boolean showAd;
    public final PremiumDialogHelper presenter;

    public ShowAdClickListener(PremiumDialogHelper premiumDialogHelper, Boolean showAd) {
        this.presenter = premiumDialogHelper;
        this.showAd = showAd;
    }

    /**
     * True starts the interstitial call with DismissCallback, and false just dismisses.
     */
    public final void onClick(View view) {
        PremiumDialogHelper premiumDialogHelper = this.presenter;
        Boolean bool = this.showAd;
        // Sits outside the try, so a null helper throws instead of being caught.
        Objects.requireNonNull(premiumDialogHelper);
        // Inside, a null showAd failing on unboxing or a context that is not an Activity is
        // caught, printed, and the dialog is dismissed.
        try {
            if (bool.booleanValue()) {
                SupremoAds.instance.showInter((Activity) premiumDialogHelper.context, "QRscanner_inter_premium_1678096096655", 5000L, new DismissCallback(premiumDialogHelper));
            } else {
                premiumDialogHelper.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            premiumDialogHelper.dialog.dismiss();
        }
    }
}
