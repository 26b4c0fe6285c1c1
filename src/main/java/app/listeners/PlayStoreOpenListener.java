/*
 * Opens this app's own Play Store listing from the chooser screen by building a web details link
 * from the package name and starting a view intent.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;

public final class PlayStoreOpenListener implements android.view.View.OnClickListener {
    public final ChooseActivity activity;

    public PlayStoreOpenListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChooseActivity chooseActivity = this.activity;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://play.google.com/store/apps/details?id=");
        // The running package name is used, so each application id points at its own listing.
        stringBuilder.append(chooseActivity.getApplicationContext().getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString()));
        // If no installed app can view the link, startActivity throws ActivityNotFoundException.
        chooseActivity.startActivity(intent);
    }
}
