/*
 * Builds the settings screen. onCreateView inflates the layout, looks up each required view in a
 * fixed order, and only when all are present wraps them in a SettingsBinding stored on the
 * fragment. It then sets four switches from stored booleans and attaches the switch and row
 * listeners, each given this fragment or its activity. A missing view ends the lookup early and
 * throws a NullPointerException naming that view's resource. onResume uses the stored binding to
 * request a banner ad in its container, which is why it first checks that the binding exists.
 */
package com.brinotix.qr.code.reader.scanner.barcode.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.base.LoggingFragment;
import app.prefs.ListPrefs;
import app.binding.SettingsBinding;
import app.generate.listeners.SettingsPremiumListener;
import app.generate.listeners.RateUsClickListener;
import app.generate.listeners.AutofocusSwitchListener;
import app.generate.listeners.FeedbackClickListener;
import app.listeners.ShareAppClickListener;
import app.generate.listeners.OpenUrlSwitchListener;
import app.generate.listeners.VibrateCheckedListener;
import app.supremo.ads.SupremoAds;

public final class SettingsFragment extends LoggingFragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * Assigned only after every lookup in onCreateView succeeds; if one fails, the method throws
     * before reaching the assignment.
     */
    public SettingsBinding binding;

    /**
     * The banner is requested only once onCreateView has built the binding. While binding is null,
     * this only calls super.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            FrameLayout adContainer = binding.container;
            if (adContainer != null)
                SupremoAds.instance.showBannerAd(requireActivity(), adContainer, "QRscanner_QR-banner_1662984103603");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle ignoredSavedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that returned null.
        int id;
        // Each lookup leaves its id behind, so a missing view is reported after the block
        bind:
        {
            id = R.id.ad_view_container;
            FrameLayout adContainer = view.findViewById(id);
            // A null result skips all remaining lookups, and the views found so far are discarded.
            if (adContainer == null) break bind;
            id = R.id.feedback;
            LinearLayout feedback = view.findViewById(id);
            if (feedback == null) break bind;
            id = R.id.feedback_icon;
            ImageView feedbackIcon = view.findViewById(id);
            if (feedbackIcon == null) break bind;
            id = R.id.feedback_text;
            TextView feedbackText = view.findViewById(id);
            if (feedbackText == null) break bind;
            id = R.id.general;
            LinearLayout general = view.findViewById(id);
            if (general == null) break bind;
            id = R.id.general_text;
            TextView generalText = view.findViewById(id);
            if (generalText == null) break bind;
            id = R.id.other;
            LinearLayout other = view.findViewById(id);
            if (other == null) break bind;
            id = R.id.other_text;
            TextView otherText = view.findViewById(id);
            if (otherText == null) break bind;
            // The layout root itself is cast rather than looked up, so a root of another type
            // fails with ClassCastException; the same object is passed twice to the binding
            // constructor.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.rate__icon;
            ImageView rateIcon = view.findViewById(id);
            if (rateIcon == null) break bind;
            id = R.id.rate_us;
            LinearLayout rateUs = view.findViewById(id);
            if (rateUs == null) break bind;
            id = R.id.rate_us_text;
            TextView rateUsText = view.findViewById(id);
            if (rateUsText == null) break bind;
            id = R.id.scroll_view;
            ScrollView scrollView = view.findViewById(id);
            if (scrollView == null) break bind;
            id = R.id.share_app;
            LinearLayout shareApp = view.findViewById(id);
            if (shareApp == null) break bind;
            id = R.id.share_app_text;
            TextView shareAppText = view.findViewById(id);
            if (shareAppText == null) break bind;
            id = R.id.share_icon;
            ImageView shareIcon = view.findViewById(id);
            if (shareIcon == null) break bind;
            id = R.id.switch_auto_url;
            Switch switchAutoUrl = view.findViewById(id);
            if (switchAutoUrl == null) break bind;
            id = R.id.switch_autofocus;
            Switch switchAutofocus = view.findViewById(id);
            if (switchAutofocus == null) break bind;
            id = R.id.switch_no_ads;
            Switch switchNoAds = view.findViewById(id);
            if (switchNoAds == null) break bind;
            id = R.id.switch_vibrate;
            Switch switchVibrate = view.findViewById(id);
            if (switchVibrate == null) break bind;

            binding = new SettingsBinding(rootLayout, adContainer, feedback, feedbackIcon, feedbackText,
                    general, generalText, other, otherText, rootLayout, rateIcon, rateUs, rateUsText,
                    scrollView, shareApp, shareAppText, shareIcon, switchAutoUrl, switchAutofocus,
                    switchNoAds, switchVibrate);
            new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // Defaults apply when a key was never stored: vibrate and autofocus start on, and
            // open_url starts off.
            boolean vibrate = ListPrefs.getInstance(requireContext()).preferences.getBoolean("vibrate", true);
            binding.fourthSwitch.setChecked(vibrate);

            boolean autofocus = ListPrefs.getInstance(requireContext()).preferences.getBoolean("autofocus", true);
            binding.secondSwitch.setChecked(autofocus);

            boolean url = ListPrefs.getInstance(requireContext()).preferences.getBoolean("open_url", false);
            binding.firstSwitch.setChecked(url);

            // The premium flag comes from the activity's private PREFS file rather than through
            // ListPrefs, and defaults to off.
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
            sharedPreferences.edit();
            binding.thirdSwitch.setChecked(sharedPreferences.getBoolean("premium", false));

            // Listeners are attached only after every switch has its initial state, so the
            // setChecked calls above do not fire them.
            binding.fourthSwitch.setOnCheckedChangeListener(new VibrateCheckedListener(SettingsFragment.this));
            binding.secondSwitch.setOnCheckedChangeListener(new AutofocusSwitchListener(SettingsFragment.this));
            binding.firstSwitch.setOnCheckedChangeListener(new OpenUrlSwitchListener(SettingsFragment.this));
            binding.thirdSwitch.setOnCheckedChangeListener(new SettingsPremiumListener(SettingsFragment.this));
            // The second row gets RateUsClickListener and the first gets FeedbackClickListener,
            // both with this fragment; the third gets ShareAppClickListener with the activity.
            binding.secondRow.setOnClickListener(new RateUsClickListener(SettingsFragment.this));
            binding.thirdRow.setOnClickListener(new ShareAppClickListener(requireActivity()));
            binding.firstRow.setOnClickListener(new FeedbackClickListener(SettingsFragment.this));


            // Returning from inside the block is the only success exit, so falling out of it
            // always means some lookup came back null.
            return binding.root;
        }
        // getResourceName gives the full package:type/entry name; for example, a missing
        // share_icon leaves id at R.id.share_icon, and the message ends with its id/share_icon
        // entry.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment instance in onCreate, not on every view rebuild in
        // onCreateView.
        logEvent("Settings_opened");
    }
}
