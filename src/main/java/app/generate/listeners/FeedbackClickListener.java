/*
 * Opens the feedback menu screen from the settings screen when its view is clicked.
 */
package app.generate.listeners;

import android.content.Intent;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The intent is built with requireContext() but started from requireActivity().
        Intent intent = new Intent(fragment.requireContext(), FeedBackMenuActivity.class);
        // requireContext() and requireActivity() both throw IllegalStateException when the
        // fragment is not attached, so a click after detachment fails before any activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.requireActivity().startActivity(intent);
    }

    public FeedbackClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
