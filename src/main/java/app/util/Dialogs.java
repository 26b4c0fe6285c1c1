/*
 * Builds and shows a confirm AlertDialog in one call and returns it, so callers can dismiss it
 * later.
 */
package app.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's confirm dialog: the positive button cancels it and runs the action, the negative button
 * only cancels it.
 */
public final class Dialogs {
    private Dialogs() {
    }

    /**
     * A null title leaves the dialog without one.
     */
    public static AlertDialog showConfirm(Activity activity, String title, String message, String positive,
                                          String negative, boolean cancelable, Action onConfirm) {
        // With cancelable false, back presses and touches outside do not close the dialog, so only
        // its two buttons do.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, new DialogConfirmListener(onConfirm))
                .setNegativeButton(negative, DialogCancelListener.INSTANCE);
        if (title != null) {
            builder.setTitle(title);
        }
        return builder.show();
    }
}
