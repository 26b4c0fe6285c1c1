/*
 * No-ads button on the feedback screen. It logs an analytics event and reads the premium flag from
 * the PREFS shared preferences. It opens the premium popup only when that flag is false or absent.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

import app.billing.ui.PremiumDialogHelper;
import app.util.AnalyticsLogger;

public final class FeedbackNoAdsListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    public FeedbackNoAdsListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity activity = this.activity;
        int requestCode = FeedbackActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AnalyticsLogger.logEvent(activity, "Feedback_no_ads");
        activity.getSharedPreferences("PREFS", 0).edit();
        // Mode 0 is MODE_PRIVATE, so this reads the app's own PREFS file.
        SharedPreferences prefs = activity.getSharedPreferences("PREFS", 0);
        prefs.edit();
        // A missing premium key defaults to false, so users with no stored flag see the popup.
        if (!prefs.getBoolean("premium", false)) {
            PremiumDialogHelper helper = new PremiumDialogHelper(activity);
            helper.showPremiumPopup(Boolean.TRUE);
        }
    }
}
