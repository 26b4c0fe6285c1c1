package app.update;

import android.view.View;

/**
 * Ignores the clicked view and passes the dialog itself to the action.
 */
public final class NegativeClickListener implements View.OnClickListener {

    public final i.q.a.l_2 negativeAction;
    public final UpdateReadyDialog dialog;

    public NegativeClickListener(i.q.a.l_2 negativeAction, UpdateReadyDialog dialog) {
        this.negativeAction = negativeAction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        i.q.a.l_2 negativeUnit = negativeAction;
        negativeUnit.i(dialog);
    }
}
