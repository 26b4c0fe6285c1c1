package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

import app.binding.NoteEditorBinding;
import app.util.InputDialog;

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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        NoteEditorBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.noteField.clearFocus();
        FeedbackTextCallback callback = new FeedbackTextCallback(activity);
        NoteEditorBinding binding2 = activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String initialText = String.valueOf(binding2.noteField.getText());
        // The true flag marks this as the note dialog. The email dialog passes false.
        InputDialog dialog = new InputDialog(activity, callback, true, initialText);
        dialog.show();
    }
}
