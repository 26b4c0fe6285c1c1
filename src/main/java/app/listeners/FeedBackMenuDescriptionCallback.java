/*
 * Receives the text picked in the description input dialog, writes it into the activity's
 * description field and revalidates the form. binding must be set; if it is not, a Kotlin
 * uninitialized-property exception names binding.
 */
package app.listeners;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

import app.callbacks.TextChangeListener;
import app.binding.InputBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts a chosen suggestion into descriptionField.
 */
public final class FeedBackMenuDescriptionCallback implements TextChangeListener {
    public final FeedBackMenuActivity activity;

    public FeedBackMenuDescriptionCallback(FeedBackMenuActivity feedBackMenuActivity) {
        this.activity = feedBackMenuActivity;
    }

    @Override
    public void onTextChosen(String text) {
        InputBinding inputBinding = this.activity.binding;
        if (inputBinding != null) {
            // setText also fires any TextWatcher attached to the field, so checkFields may run
            // twice when validateOnChange is set.
            inputBinding.descriptionField.setText(text);
            // Validates right away, whatever validateOnChange is.
            this.activity.checkFields();
            return;
        }
        // Reached only when binding is null; the call always throws.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
