/*
 * Shows the rate-us dialog over the choose screen when run. The activity's state is checked when
 * the task runs, not when it was created.
 */
package app.listeners;

import android.app.Activity;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;

import app.billing.ui.RateUsDialog;

public final class ShowRateUsRunnable implements Runnable {
    public final ChooseActivity activity;

    public ShowRateUsRunnable(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Held as a plain Activity, which is all the lifecycle checks and the dialog constructor
        // need.
        Activity activity = this.activity;
        // A dialog needs a live window, so nothing is shown once the activity is destroyed or
        // finishing.
        if (!activity.isDestroyed()) {
            if (activity.isFinishing()) {
                return;
            }
            (new RateUsDialog(activity)).show();
        }
    }
}
