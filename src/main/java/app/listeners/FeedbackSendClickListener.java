package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

import app.binding.InputBinding;
import app.util.InputDialog;

public final class FeedbackSendClickListener implements android.view.View.OnClickListener {
    public final FeedBackMenuActivity activity;

    public FeedbackSendClickListener(FeedBackMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedBackMenuActivity feedBackMenuActivity = this.activity;
        InputBinding inputBinding = feedBackMenuActivity.binding;
        // Focus is dropped from the field before the dialog takes over input.
        inputBinding.primaryField.clearFocus();
        FeedBackSuggestionCallback feedBackSuggestionCallback = new FeedBackSuggestionCallback(feedBackMenuActivity);
        inputBinding = feedBackMenuActivity.binding;
        // The primary field's current text seeds the dialog.
        String text = inputBinding.primaryField.getText().toString();
        // false selects the primary-field mode; the email listener passes true for the secondary
        // field.
        new InputDialog(feedBackMenuActivity, feedBackSuggestionCallback, false, text).show();
    }
}
