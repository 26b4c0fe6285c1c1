/*
 * Opens the text input dialog for the description field when its view is tapped. The field loses
 * focus, a FeedBackMenuDescriptionCallback is created to take the result, and the dialog starts
 * from the field's current text.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

import app.binding.InputBinding;
import app.util.InputDialog;

public final class FeedBackMenuDescriptionDialogListener implements android.view.View.OnClickListener {
    public final FeedBackMenuActivity activity;

    public FeedBackMenuDescriptionDialogListener(FeedBackMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedBackMenuActivity feedBackMenuActivity = this.activity;
        // binding is used without a null check, so a tap before it is set throws
        // NullPointerException and no dialog appears.
        InputBinding inputBinding = feedBackMenuActivity.binding;
        // Focus is dropped from the field before the dialog takes over input.
        inputBinding.descriptionField.clearFocus();
        FeedBackMenuDescriptionCallback feedBackMenuDescriptionCallback = new FeedBackMenuDescriptionCallback(feedBackMenuActivity);
        // binding is read again rather than reused. It is the same reference unless the activity
        // replaced it in between.
        inputBinding = feedBackMenuActivity.binding;
        // The field's current text seeds the dialog, so it opens with what was already typed.
        String text = inputBinding.descriptionField.getText().toString();
        // true selects the description-field mode; the email listener passes false for the email
        // field.
        new InputDialog(feedBackMenuActivity, feedBackMenuDescriptionCallback, true, text).show();
    }
}
