/*
 * Premium button on the web view screen. It logs the same Resultqr_premium_tap event as the result
 * screen's premium button, then opens the premium popup only when the premium flag stored in PREFS
 * is not true.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.WevViewActivity;

import app.billing.ui.PremiumDialogHelper;
import app.util.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewPremiumClickListener implements View.OnClickListener {

    private final WevViewActivity activity;

    public WebViewPremiumClickListener(WevViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WevViewActivity activity = this.activity;
        int requestCode = WevViewActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AnalyticsLogger.logEvent(activity, "Resultqr_premium_tap");
        activity.getSharedPreferences("PREFS", 0).edit();
        SharedPreferences prefs = activity.getSharedPreferences("PREFS", 0);
        prefs.edit();
        // A missing key reads as false, so a user with no stored flag sees the popup; only a
        // stored true skips it.
        if (!prefs.getBoolean("premium", false)) {
            PremiumDialogHelper helper = new PremiumDialogHelper(activity);
            helper.showPremiumPopup(Boolean.TRUE);
        }
    }
}
