package app.update;

import android.app.Dialog;

public final class DismissDialogAction extends i.q.b.i_2 implements i.q.a.l_2 {
    /**
     * Holds no state, so every dialog shares this one instance.
     */
    public static final DismissDialogAction instance = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Object i(Object obj) {
        // Any argument other than an UpdateReadyDialog throws ClassCastException.
        Dialog dialog = (UpdateReadyDialog) obj;
        dialog.dismiss();
        return i.l_2.a;
    }
}
