/*
 * Handles the result screen's share button. It records the share event, marks the activity as
 * sharing, and asks it to share the current content and result image.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

public final class ResultShareImageClickListener implements View.OnClickListener {
    public final ResultActivity activity;

    public ResultShareImageClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onClick(View view) {
        ResultActivity resultActivity = this.activity;
        // The event is logged before saveOrShare runs, so it is recorded whatever the outcome of
        // the share.
        resultActivity.logEvent("Resultqr_share");
        // Set before saveOrShare runs, so the activity knows this is a share. The save listener
        // sets it back to false.
        resultActivity.isSharing = true;
        resultActivity.saveOrShare(true, resultActivity.content, resultActivity.resultImage);
    }
}
