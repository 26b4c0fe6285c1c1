package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

import app.binding.InputBinding;
import app.util.InputDialog;

public final class FeedbackEmailClickListener implements android.view.View.OnClickListener {
    public final FeedBackMenuActivity activity;

    public FeedbackEmailClickListener(FeedBackMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedBackMenuActivity feedBackMenuActivity = this.activity;
        InputBinding inputBinding = feedBackMenuActivity.binding;
        // Focus is dropped from the field before the dialog takes over input.
        inputBinding.secondaryField.clearFocus();
        FeedBackMenuSuggestionCallback feedBackMenuSuggestionCallback = new FeedBackMenuSuggestionCallback(feedBackMenuActivity);
        inputBinding = feedBackMenuActivity.binding;
        // The field's current text seeds the dialog, so it opens with what was already typed.
        String text = inputBinding.secondaryField.getText().toString();
        // true selects the secondary-field mode; the send listener passes false for the primary
        // field.
        new InputDialog(feedBackMenuActivity, feedBackMenuSuggestionCallback, true, text).show();
    }
}
