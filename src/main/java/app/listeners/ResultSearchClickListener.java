/*
 * Opens the scanned content in the in-app web view screen when search is tapped, after logging the
 * Resultqr_search_tap event. The content travels under URL_KEY. If the activity cannot be started,
 * a short toast reports the failure instead of letting the exception escape.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.WevViewActivity;

public final class ResultSearchClickListener implements View.OnClickListener{
    public final ResultActivity activity;

    public ResultSearchClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onClick(View it) {
        ResultActivity activity = this.activity;
        activity.logEvent("Resultqr_search_tap");
        try {
            Intent intent = new Intent(activity, WevViewActivity.class);
            intent.putExtra("URL_KEY", activity.content);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
