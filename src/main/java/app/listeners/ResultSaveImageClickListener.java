/*
 * Handles the result screen's save button. It writes a debug line and an analytics event, clears
 * the sharing flag, then asks the activity to save its current content and result image.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

import java.util.Objects;

public final class ResultSaveImageClickListener implements View.OnClickListener {
    public final ResultActivity activity;

    public ResultSaveImageClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onClick(View view) {
        ResultActivity resultActivity = this.activity;
        // With a null activity this throws before the debug line or the event is recorded.
        Objects.requireNonNull(resultActivity);
        Log.d("tagDataSave", "saveOfResultQrcodeBtn");
        resultActivity.logEvent("Resultqr_save");
        // false here and as the first argument selects the save path. The share listener passes
        // true for both.
        resultActivity.isSharing = false;
        resultActivity.saveOrShare(false, resultActivity.content, resultActivity.resultImage);
    }
}
