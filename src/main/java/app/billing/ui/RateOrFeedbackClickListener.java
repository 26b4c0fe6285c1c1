/*
 * Handles the rating dialog's submit action: it picks a destination from the chosen star count,
 * records that the user has rated, opens the destination and closes the dialog.
 */
package app.billing.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

public final class RateOrFeedbackClickListener implements View.OnClickListener {
    public final RateUsDialog host;
    public final SharedPreferences.Editor editor;

    public RateOrFeedbackClickListener(RateUsDialog host, SharedPreferences.Editor editor) {
        this.host = host;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        RateUsDialog dialog = this.host;
        SharedPreferences.Editor editor = this.editor;
        // Ratings above two open the store listing, lower ones the feedback screen
        if (dialog.rating > 2) {
            // The store link is built from this app's own package name, so it opens the app's own
            // listing.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + dialog.context.getPackageName()));
        } else {
            intent = new Intent(dialog.context, FeedbackActivity.class);
        }
        // The rated flag is set in both branches, so a low rating also counts as rated; apply
        // writes it without waiting.
        editor.putBoolean("rated", true);
        editor.apply();
        dialog.context.startActivity(intent);
        dialog.dismiss();
    }
}
