package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.PrivacyConfirmActivity;

/**
 * Decline only calls proceed(), the same as when the policy link cannot open.
 */
public  final class PrivacyDeclineClickListener implements View.OnClickListener {
    public final PrivacyConfirmActivity activity;

    public PrivacyDeclineClickListener(PrivacyConfirmActivity privacyConfirmActivity) {
        this.activity = privacyConfirmActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.proceed();
    }
}
