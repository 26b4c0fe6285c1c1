/*
 * Handles the back button on the feedback screen by hiding the keyboard and then passing a back
 * press to the activity's dispatcher.
 */
package app.listeners;

import app.prefs.AppPrefs;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

public final class FeedbackBackClickListener implements android.view.View.OnClickListener {
    public final FeedBackMenuActivity activity;

    public FeedbackBackClickListener(FeedBackMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity componentActivity = this.activity;
        AppPrefs.hideKeyboard(componentActivity);
        // Going through the dispatcher rather than finishing directly lets any registered back
        // callbacks run.
        componentActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
