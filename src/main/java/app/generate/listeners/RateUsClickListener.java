/*
 * Logs a settings event and shows the rate-us dialog, built on the fragment's host activity, when
 * its view is clicked.
 */
package app.generate.listeners;

import android.view.View;

import app.billing.ui.RateUsDialog;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RateUsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.logEvent("Settings_rate_us");
        // Each click creates a new dialog; the listener keeps no reference to it.
        new RateUsDialog(fragment.getActivity()).show();
    }

    public RateUsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
