/*
 * Scan button on the chooser screen: each tap logs an analytics event, then requests an
 * interstitial with 5000L and a ChooseNavigateCallback, which starts MainActivity with the
 * chooser-scanner extra when invoked.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;

import app.supremo.ads.SupremoAds;

public final class ChooseScanClickListener implements View.OnClickListener {

    private final ChooseActivity activity;

    public ChooseScanClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChooseActivity activity = this.activity;
        activity.logEvent("Prescreen_scan_tap");
        SupremoAds.instance.showInter(activity, "QRscanner_inter_prescreen_scan_1678095671666", 5000L, new ChooseNavigateCallback(activity));
    }
}
