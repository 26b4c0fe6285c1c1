/*
 * Handles the premium button on the chooser screen: logs the tap, then shows the premium purchase
 * popup only when the stored premium flag is unset.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;

import app.billing.ui.PremiumDialogHelper;

public final class PremiumClickListener implements android.view.View.OnClickListener {
    public final ChooseActivity activity;

    public PremiumClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChooseActivity chooseActivity = this.activity;
        chooseActivity.logEvent("Prescreen_premium_tap");
        SharedPreferences.Editor editor = chooseActivity.getSharedPreferences("PREFS", 0).edit();
        // Same PREFS file and premium key as the feedback screen's no-ads button, so both buttons
        // read the same flag.
        SharedPreferences sharedPreferences = chooseActivity.getSharedPreferences("PREFS", 0);
        sharedPreferences.edit();
        // The default of false means a user with no stored flag sees the popup.
        if (!sharedPreferences.getBoolean("premium", false)) {
            (new PremiumDialogHelper(chooseActivity)).showPremiumPopup(Boolean.TRUE);
        }
    }
}
