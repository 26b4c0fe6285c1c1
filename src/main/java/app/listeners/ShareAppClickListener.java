/*
 * Lets the user recommend the app: builds a short promotional message with the app name and a
 * store link for this package, then opens the system share chooser for plain text.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;

public final class ShareAppClickListener implements android.view.View.OnClickListener {
    public final Activity activity;


    public ShareAppClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // ACTION_SEND with the text/plain type lets any app that accepts plain text receive the
        // message.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        String appName = activity.getResources().getString(R.string.app_name);

        StringBuilder message = new StringBuilder();
        message.append("I'm using ");
        message.append(appName);
        message.append(". It's pretty cool and FREE! Try it at: ");
        StringBuilder storeLink = new StringBuilder();
        // The market scheme link opens the store app directly and is built from the running
        // package name.
        storeLink.append("market://details?id=");
        storeLink.append(activity.getPackageName());
        message.append(storeLink.toString());
        String shareText = message.toString();
        intent.putExtra("android.intent.extra.TEXT", shareText);
        String chooserTitle = activity.getResources().getString(R.string.common_lang_share);
        // Wrapping the intent in a chooser shows the picker on every share, titled with the
        // localized share string.
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
