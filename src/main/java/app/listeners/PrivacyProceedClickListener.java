/*
 * Turns a click on whatever view it is attached to into a call to
 * PrivacyConfirmActivity.proceed(). It holds the activity from construction onward and ignores
 * which view fired.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.PrivacyConfirmActivity;

/**
 * Accept and decline both only call proceed(), the same as when the policy link cannot open.
 */
public  final class PrivacyProceedClickListener implements View.OnClickListener {
    public final PrivacyConfirmActivity activity;

    public PrivacyProceedClickListener(PrivacyConfirmActivity privacyConfirmActivity) {
        this.activity = privacyConfirmActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.proceed();
    }
}
