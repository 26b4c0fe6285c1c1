package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

import app.binding.NoteEditorBinding;
import app.util.InputDialog;
import i.q.b.h_2;

/**
 * Opens an input dialog for the note field, prefilled with the current note. FeedbackTextCallback
 * receives the result, and nothing is cleared here.
 */
public final class FeedbackClearTextListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    public FeedbackClearTextListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity activity = this.activity;
        int requestCode = FeedbackActivity.REQUEST_CODE;
        h_2.f(activity, "this$0");
        NoteEditorBinding binding = activity.binding;
        if (binding == null) {
            h_2.m("binding");
            throw null;
        }
        binding.noteField.clearFocus();
        FeedbackTextCallback callback = new FeedbackTextCallback(activity);
        NoteEditorBinding binding2 = activity.binding;
        if (binding2 == null) {
            h_2.m("binding");
            throw null;
        }
        String initialText = String.valueOf(binding2.noteField.getText());
        // The true flag marks this as the note dialog. The email dialog passes false.
        InputDialog dialog = new InputDialog(activity, callback, true, initialText);
        dialog.show();
    }
}
