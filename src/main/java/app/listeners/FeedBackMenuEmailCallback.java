/*
 * Takes the text chosen in the email input dialog, sets it on the activity's email field and calls
 * checkFields. binding must be initialized; otherwise the Kotlin helper throws an exception naming
 * binding and the field is left unchanged.
 */
package app.listeners;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

import app.callbacks.TextChangeListener;
import app.binding.InputBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts a chosen suggestion into emailField.
 */
public  final class FeedBackMenuEmailCallback implements TextChangeListener {
    public final FeedBackMenuActivity activity;

    public FeedBackMenuEmailCallback(FeedBackMenuActivity feedBackMenuActivity) {
        this.activity = feedBackMenuActivity;
    }

    @Override
    public void onTextChosen(String text) {
        InputBinding inputBinding = this.activity.binding;
        if (inputBinding != null) {
            // Any TextWatcher attached to emailField sees this setText before checkFields runs
            // here.
            inputBinding.emailField.setText(text);
            // Validates right away, whatever validateOnChange is.
            this.activity.checkFields();
            return;
        }
        // Reached only when binding is null; the call always throws.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
