/*
 * Opens the result screen's colour picker dialog on click. The dialog is read from the activity at
 * click time, so the listener only needs the activity it was built with. A failure to show the
 * dialog becomes a logged error instead of a crash.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

import java.util.Objects;

import app.util.CodeUtils;

/**
 * Shows the result screen's dialog when clicked.
 */
public final class ResultColorClickListener implements View.OnClickListener {

    private final ResultActivity activity;

    public ResultColorClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final ResultActivity activity = this.activity;
        // A listener built with a null activity throws a NullPointerException here, before the
        // try, so that case is not logged.
        Objects.requireNonNull(activity);
        // An exception from show() is logged here rather than propagated out of the click.
        try {
            activity.colorPickerDialog.show();
        } catch (Exception e) {
            CodeUtils.logError(activity, "An unexpected error has occurred");
        }
    }
}
