/*
 * Create button on the chooser screen: each tap logs an analytics event, then asks the shared ad
 * instance to show an interstitial, passing 5000L and an OpenGenerateListener bound to the same
 * activity.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;

import app.supremo.ads.SupremoAds;

public final class ChooseCreateClickListener implements View.OnClickListener {

    private final ChooseActivity activity;

    public ChooseCreateClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChooseActivity activity = this.activity;
        activity.logEvent("0_create_tap");
        SupremoAds.instance.showInter(activity, "QRscanner_inter_prescreen_create_1678095716407", 5000L, new OpenGenerateListener(activity));
    }
}
