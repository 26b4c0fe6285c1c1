/*
 * Sends a tap on the feedback screen's back button to the activity's OnBackPressedDispatcher, so
 * the registered back callbacks handle it as they would a system back press.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;


/**
 * Back button on the feedback screen. The click is forwarded to
 * getOnBackPressedDispatcher().onBackPressed(), the same call the web view back button makes.
 */
public final class FeedbackBackListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    public FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        // Throws if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
