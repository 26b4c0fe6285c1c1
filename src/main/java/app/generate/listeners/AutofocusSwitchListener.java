/*
 * Records a settings switch change and stores the new state under the "autofocus" preference key.
 * The listener keeps the fragment it was built with, logs an event, and then writes the boolean
 * through the shared editor of that ListPrefs instance.
 */
package app.generate.listeners;

import android.widget.CompoundButton;

import app.prefs.ListPrefs;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AutofocusSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.logEvent("Settings_autofocus");
        ListPrefs listPrefs = ListPrefs.getInstance(fragment.requireContext());
        listPrefs.editor.putBoolean("autofocus", isChecked);
        // commit() writes synchronously, so the value is stored before the handler returns.
        listPrefs.editor.commit();
    }

    public AutofocusSwitchListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
