/*
 * Opens the privacy policy page in whatever app handles a VIEW intent for the policy address. If
 * starting that activity throws, for example when no app can handle the intent, the screen's
 * proceed step runs instead of the page opening.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.PrivacyConfirmActivity;

import java.util.Objects;

public final class PrivacyLinkClickListener implements View.OnClickListener {
    public final PrivacyConfirmActivity activity;

    public PrivacyLinkClickListener(PrivacyConfirmActivity privacyConfirmActivity) {
        this.activity = privacyConfirmActivity;
    }

    @Override
    public final void onClick(View it) {
        PrivacyConfirmActivity activity = this.activity;
        Objects.requireNonNull(activity);
        try {
            Uri uri = Uri.parse("https://policy.example/privacy");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.proceed();
        }
    }
}
