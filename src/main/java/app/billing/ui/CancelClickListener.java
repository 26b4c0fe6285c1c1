/*
 * Click handler that closes the given ConfirmExitDialog by calling dismiss on it, leaving its
 * activity running.
 */
package app.billing.ui;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final ConfirmExitDialog dialog;

    public CancelClickListener(ConfirmExitDialog confirmExitDialog) {
        this.dialog = confirmExitDialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
