/*
 * Receives the text chosen in the note input dialog, puts it in the feedback note field and runs
 * validateFeedback again.
 */
package app.listeners;

import app.callbacks.TextChangeListener;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

public final class FeedbackNoteCallback implements TextChangeListener {
    public final FeedbackActivity activity;

    public FeedbackNoteCallback(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onTextChosen(String str) {
        // Replaces the whole note, including any checked topics, then revalidates against the new
        // text.
        this.activity.binding.noteField.setText(str);
        // If a FeedbackNoteWatcher is attached, setText has already run it, and it may have
        // restored the checked topics before this check.
        this.activity.validateFeedback();
    }
}
