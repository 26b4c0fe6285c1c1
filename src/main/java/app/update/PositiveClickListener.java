package app.update;

import android.view.View;

/**
 * Ignores the clicked view and passes the dialog itself to the action.
 */
public final class PositiveClickListener implements View.OnClickListener {

    public final i.q.a.l_2 positiveAction;
    public final UpdateReadyDialog dialog;

    public PositiveClickListener(i.q.a.l_2 positiveAction, UpdateReadyDialog dialog) {
        this.positiveAction = positiveAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        i.q.a.l_2 positiveUnit = positiveAction;
        positiveUnit.i(dialog);
    }
}
