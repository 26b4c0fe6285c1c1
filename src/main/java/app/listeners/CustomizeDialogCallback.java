/*
 * Exit listener for the confirmation dialog that holds the customize screen it was created for; it
 * declares no methods itself.
 */
package app.listeners;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import app.billing.ui.ConfirmExitDialog;

public final class CustomizeDialogCallback implements ConfirmExitDialog.ExitListener {
    public final CustomizeActivity activity;

    public CustomizeDialogCallback(CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }
}
