/*
 * Opens the input dialog for the email field on tap. A FeedBackMenuEmailCallback is attached,
 * which writes the picked text back and revalidates.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

import app.binding.InputBinding;
import app.util.InputDialog;

public final class FeedBackMenuEmailDialogListener implements android.view.View.OnClickListener {
    public final FeedBackMenuActivity activity;

    public FeedBackMenuEmailDialogListener(FeedBackMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedBackMenuActivity feedBackMenuActivity = this.activity;
        // binding is dereferenced without a check. If it is not yet set, the tap throws
        // NullPointerException before any dialog appears.
        InputBinding inputBinding = feedBackMenuActivity.binding;
        // Focus is dropped from the field before the dialog takes over input.
        inputBinding.emailField.clearFocus();
        // A new callback is made on each tap, and it holds only the activity.
        FeedBackMenuEmailCallback feedBackMenuEmailCallback = new FeedBackMenuEmailCallback(feedBackMenuActivity);
        inputBinding = feedBackMenuActivity.binding;
        // The primary field's current text seeds the dialog.
        String text = inputBinding.emailField.getText().toString();
        // false selects the email-field mode; the description listener passes true for the secondary
        // field.
        new InputDialog(feedBackMenuActivity, feedBackMenuEmailCallback, false, text).show();
    }
}
