/*
 * Premium button on the result screen. Each tap logs an analytics event through the activity. It
 * then opens the premium popup only when the premium flag in the PREFS shared preferences is not
 * true.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

import app.billing.ui.PremiumDialogHelper;

public final class ResultPremiumClickListener implements View.OnClickListener {

    private final ResultActivity activity;

    public ResultPremiumClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ResultActivity activity = this.activity;
        activity.logEvent("Resultqr_premium_tap");
        activity.getSharedPreferences("PREFS", 0).edit();
        // Mode 0 is MODE_PRIVATE; a missing premium key reads as false, so users without a stored
        // flag see the popup.
        SharedPreferences prefs = activity.getSharedPreferences("PREFS", 0);
        prefs.edit();
        if (!prefs.getBoolean("premium", false)) {
            PremiumDialogHelper helper = new PremiumDialogHelper(activity);
            helper.showPremiumPopup(Boolean.TRUE);
        }
    }
}
