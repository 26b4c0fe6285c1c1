/*
 * Handles the no-ads option on the feedback screen: logs a tap event, then offers the premium
 * purchase popup only to users whose stored premium flag is not set.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

import app.billing.ui.PremiumDialogHelper;
import app.util.AnalyticsLogger;

public final class FeedbackNoAdsClickListener implements android.view.View.OnClickListener {
    public final FeedBackMenuActivity activity;

    public FeedbackNoAdsClickListener(FeedBackMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedBackMenuActivity feedBackMenuActivity = this.activity;
        AnalyticsLogger.logEvent(feedBackMenuActivity, "Feedback_no_ads");
        SharedPreferences.Editor editor = feedBackMenuActivity.getSharedPreferences("PREFS", 0).edit();
        // Reads the app's PREFS file; mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = feedBackMenuActivity.getSharedPreferences("PREFS", 0);
        sharedPreferences.edit();
        // A missing premium key counts as false, so users with no stored flag see the popup, while
        // premium users get only the analytics event.
        if (!sharedPreferences.getBoolean("premium", false)) {
            (new PremiumDialogHelper(feedBackMenuActivity)).showPremiumPopup(Boolean.TRUE);
        }
    }
}
