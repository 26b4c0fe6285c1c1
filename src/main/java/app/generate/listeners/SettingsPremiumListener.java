/*
 * Handles a change to the premium switch in settings. It logs an event and resets the switch to
 * the "premium" flag stored in the "PREFS" preferences. It shows the premium popup only when that
 * flag is false in the host activity's preferences.
 */
package app.generate.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import app.billing.ui.PremiumDialogHelper;
import app.binding.SettingsBinding;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsPremiumListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsFragment this$0 = this.fragment;
        int defaultMode = SettingsFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.logEvent("Settings_noads");
        SettingsBinding settingsBinding = this$0.binding;
        Intrinsics.checkNotNull(settingsBinding);
        Switch premiumSwitch = settingsBinding.thirdSwitch;
        // Mode 0 is Context.MODE_PRIVATE. Because the switch is set back to the stored flag, the
        // user's tap alone does not decide the final switch state.
        SharedPreferences preferences = this$0.requireContext().getSharedPreferences("PREFS", 0);
        preferences.edit();
        premiumSwitch.setChecked(preferences.getBoolean("premium", false));
        SharedPreferences hostPreferences = this$0.getActivity().getSharedPreferences("PREFS", 0);
        hostPreferences.edit();
        // The premium popup appears only when neither the getActivity() preferences nor the requireActivity() ones
        // hold a true "premium" flag.
        if (!hostPreferences.getBoolean("premium", false)) {
            FragmentActivity activity = this$0.requireActivity();
            activity.getSharedPreferences("PREFS", 0).edit();
            SharedPreferences activityPreferences = activity.getSharedPreferences("PREFS", 0);
            activityPreferences.edit();
            if (!activityPreferences.getBoolean("premium", false)) {
                // This runs on every call to this handler in which both checks find the flag
                // false, and Boolean.TRUE is passed to showPremiumPopup.
                new PremiumDialogHelper(activity).showPremiumPopup(Boolean.TRUE);
            }
        }
    }

    public SettingsPremiumListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
