/*
 * Click handler for the dialog's positive button that passes the stored dialog to the stored
 * function. showUpdateReadyDialog pairs it with CompleteUpdateAction.
 */
package app.update;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PositiveClickListener implements View.OnClickListener {

    public final Function1 positiveAction;
    public final UpdateReadyDialog dialog;

    public PositiveClickListener(Function1 positiveAction, UpdateReadyDialog dialog) {
        this.positiveAction = positiveAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The result is discarded, and the dialog stays open unless the function itself closes it.
        positiveAction.invoke(dialog);
    }
}
