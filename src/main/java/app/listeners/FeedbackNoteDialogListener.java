/*
 * Runs when the feedback note field is tapped. It removes the field's focus first, then builds a
 * FeedbackNoteCallback for the result, and opens an InputDialog that starts with the note as it
 * stands.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

import app.binding.NoteEditorBinding;
import app.util.InputDialog;

/**
 * Opens an input dialog for the note field, prefilled with the current note. FeedbackNoteCallback
 * receives the result, and nothing is cleared here.
 */
public final class FeedbackNoteDialogListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    public FeedbackNoteDialogListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        NoteEditorBinding binding = activity.binding;
        // A missing binding throws the Kotlin uninitialized-property exception naming binding, so
        // no dialog opens.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.noteField.clearFocus();
        FeedbackNoteCallback callback = new FeedbackNoteCallback(activity);
        NoteEditorBinding binding2 = activity.binding;
        // binding is checked again at its second read and throws the same way if it is missing.
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // String.valueOf turns a null text into the string "null" rather than throwing.
        String initialText = String.valueOf(binding2.noteField.getText());
        // The true flag marks this as the note dialog. The email dialog passes false.
        InputDialog dialog = new InputDialog(activity, callback, true, initialText);
        dialog.show();
    }
}
