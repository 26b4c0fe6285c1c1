/*
 * Watches the description field and asks the activity to recheck its fields on each text change,
 * gated by the activity's validateOnChange flag.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

/**
 * Same rule as FeedBackMenuEmailWatcher: no checkFields until validateOnChange is set.
 */
public final class FeedBackMenuDescriptionWatcher implements TextWatcher {
    public final FeedBackMenuActivity activity;

    public FeedBackMenuDescriptionWatcher(FeedBackMenuActivity feedBackMenuActivity) {
        this.activity = feedBackMenuActivity;
    }

    /**
     * Only onTextChanged acts. The before and after hooks are empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // validateOnChange is read on every change, so turning it on takes effect from the next
        // keystroke without registering the watcher again.
        FeedBackMenuActivity feedBackMenuActivity = this.activity;
        // Called on each character change, so checkFields may run many times per second.
        if (feedBackMenuActivity.validateOnChange) feedBackMenuActivity.checkFields();
    }
}
