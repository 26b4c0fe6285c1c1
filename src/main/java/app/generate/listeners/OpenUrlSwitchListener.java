/*
 * Logs a settings event and saves the switch state under the "open_url" preference key each time
 * the switch is toggled.
 */
package app.generate.listeners;

import android.widget.CompoundButton;

import app.prefs.ListPrefs;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The event name carries the new state, for example "Settings_open_automat_off" when the
        // switch is turned off.
        fragment.logEvent(Intrinsics.stringPlus("Settings_open_automat_", isChecked ? "on" : "off"));
        ListPrefs listPrefs = ListPrefs.getInstance(fragment.requireContext());
        listPrefs.editor.putBoolean("open_url", isChecked);
        // commit() writes synchronously, so the value is stored before the handler returns.
        listPrefs.editor.commit();
    }

    public OpenUrlSwitchListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
