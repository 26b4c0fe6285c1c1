/*
 * Click handler for the dialog's negative button that passes the stored dialog to the stored
 * function. showUpdateReadyDialog pairs it with DismissDialogAction.
 */
package app.update;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class NegativeClickListener implements View.OnClickListener {

    public final Function1 negativeAction;
    public final UpdateReadyDialog dialog;

    public NegativeClickListener(Function1 negativeAction, UpdateReadyDialog dialog) {
        this.negativeAction = negativeAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The function's return value is discarded.
        negativeAction.invoke(dialog);
    }
}
