/*
 * Opens the result's content in the app's in-app web view screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.WevViewActivity;

public final class ResultWebViewClickListener implements android.view.View.OnClickListener {
    public final ResultActivity activity;

    public ResultWebViewClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ResultActivity resultActivity = this.activity;
        Intent intent = new Intent(resultActivity, WevViewActivity.class);
        // Passes the activity's current content, not the displayed text; the color listener strips
        // a barcode: marker from that field, so the value sent depends on earlier steps.
        intent.putExtra("URL_KEY", resultActivity.content);
        resultActivity.startActivity(intent);
    }
}
