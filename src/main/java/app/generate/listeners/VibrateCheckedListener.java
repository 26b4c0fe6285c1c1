/*
 * Saves the settings switch state under the "vibrate" preference key on each change, committing
 * right away so the stored value follows the switch.
 */
package app.generate.listeners;

import android.widget.CompoundButton;

import com.brinotix.qr.code.reader.scanner.barcode.fragment.SettingsFragment;

import app.prefs.ListPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class VibrateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsFragment settingsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        // requireContext throws if the fragment is no longer attached, so this must only run while
        // the settings screen is shown.
        ListPrefs listPrefs = ListPrefs.getInstance(settingsFragment.requireContext());
        listPrefs.editor.putBoolean("vibrate", isChecked);
        listPrefs.editor.commit();
    }

    public VibrateCheckedListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
