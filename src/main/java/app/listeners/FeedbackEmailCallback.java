/*
 * Receives the text picked in the email input dialog, writes it into the feedback email field and
 * runs validateFeedback again. binding must be set, or the first call throws NullPointerException.
 */
package app.listeners;

import app.callbacks.TextChangeListener;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

public final class FeedbackEmailCallback implements TextChangeListener {
    public final FeedbackActivity activity;

    public FeedbackEmailCallback(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onTextChosen(String str) {
        // Validates right after the change so the form state follows the chosen hint.
        this.activity.binding.emailField.setText(str);
        this.activity.validateFeedback();
    }
}
