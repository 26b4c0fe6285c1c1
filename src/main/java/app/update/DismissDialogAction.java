/*
 * Shared, stateless one-argument function that casts its argument to UpdateReadyDialog and
 * dismisses it. NegativeClickListener invokes it with its dialog.
 */
package app.update;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction instance = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not an UpdateReadyDialog fails here with ClassCastException.
        Dialog dialog = (UpdateReadyDialog) obj;
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
