/*
 * Click handler that only dismisses the ConfirmExitDialog passed in; its code matches
 * CancelClickListener line for line.
 */
package app.billing.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final ConfirmExitDialog dialog;

    public DismissClickListener(ConfirmExitDialog confirmExitDialog) {
        this.dialog = confirmExitDialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
