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
        // Plain-text SEND, so any app that accepts shared text is offered.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        String appName = activity.getResources().getString(R.string.app_name);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("I'm using ");
        stringBuilder.append(appName);
        stringBuilder.append(". It's pretty cool and FREE! Try it at: ");
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("market://details?id=");
        stringBuilder2.append(activity.getPackageName());
        stringBuilder.append(stringBuilder2.toString());
        String shareText = stringBuilder.toString();
        intent.putExtra("android.intent.extra.TEXT", shareText);
        String chooserTitle = activity.getResources().getString(R.string.common_lang_share);
        // The chooser is shown every time, so no default share target is remembered.
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
