/*
 * On click, finishes the activity held by the dialog's listener, then dismisses the dialog, in
 * that order.
 */
package app.billing.ui;

import android.view.View;

import app.listeners.CustomizeDialogCallback;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final ConfirmExitDialog dialog;

    public FinishActivityClickListener(ConfirmExitDialog confirmExitDialog) {
        this.dialog = confirmExitDialog;
    }

    /**
     * The dialog's listener must be a CustomizeDialogCallback, or the cast throws
     * ClassCastException before anything closes.
     */
    public final void onClick(View view) {
        ((CustomizeDialogCallback) this.dialog.listener).activity.finish();
        this.dialog.dismiss();
    }
}
