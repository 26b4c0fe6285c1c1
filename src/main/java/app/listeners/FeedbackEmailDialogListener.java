/*
 * Click handler for the email field on the feedback screen. It clears the field's focus, then
 * shows an InputDialog seeded with the field's current text and false as its third argument. The
 * dialog's result goes back through the activity-bound callback.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

import app.binding.NoteEditorBinding;
import app.util.InputDialog;

/**
 * Opens an input dialog for the email field, prefilled with its current text.
 * FeedbackEmailCallback receives the result.
 */
public final class FeedbackEmailDialogListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    public FeedbackEmailDialogListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        NoteEditorBinding binding = activity.binding;
        // binding is a late-initialised property: reading it before the activity sets it throws
        // UninitializedPropertyAccessException instead of yielding null.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.emailField.clearFocus();
        FeedbackEmailCallback callback = new FeedbackEmailCallback(activity);
        NoteEditorBinding binding2 = activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The dialog starts from whatever the field holds now, so an empty field opens an empty
        // dialog.
        String initialText = binding2.emailField.getText().toString();
        InputDialog dialog = new InputDialog(activity, callback, false, initialText);
        dialog.show();
    }
}
