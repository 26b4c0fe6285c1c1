/*
 * Closes the result screen on the back button after logging an analytics event.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

public final class ResultBackClickListener implements android.view.View.OnClickListener {
    public final ResultActivity activity;

    public ResultBackClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.logEvent("Resultqr_back_tap");
        // Ends the activity directly rather than through the back dispatcher.
        this.activity.finish();
    }
}
