/*
 * Text watcher on the email field that sends each change to checkFields once the activity sets
 * validateOnChange.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

/**
 * Re-validates on every edit, but only after validateOnChange is set. Before that, typing never
 * calls checkFields.
 */
public final class FeedBackMenuEmailWatcher implements TextWatcher {
    public final FeedBackMenuActivity activity;

    public FeedBackMenuEmailWatcher(FeedBackMenuActivity feedBackMenuActivity) {
        this.activity = feedBackMenuActivity;
    }

    /**
     * The before and after hooks do nothing. Checking happens in onTextChanged, which Android
     * calls before afterTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The flag is read on each call, so switching it on or off applies from the next edit.
        FeedBackMenuActivity feedBackMenuActivity = this.activity;
        // Called on each character change, so checkFields may run many times per second.
        if (feedBackMenuActivity.validateOnChange) feedBackMenuActivity.checkFields();
    }
}
