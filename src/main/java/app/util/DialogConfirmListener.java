package app.util;

import android.content.DialogInterface;

/**
 * Dialog button listener that cancels the dialog first and then runs the supplied Action.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Action callback;

    public DialogConfirmListener(Action callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onConfirm();
    }
}
