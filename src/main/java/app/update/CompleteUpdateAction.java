/*
 * One-argument Kotlin function that ignores its argument and calls completeUpdate on the owner's
 * AppUpdateManager. showUpdateReadyDialog wraps it in a PositiveClickListener for the dialog's
 * positive button.
 */
package app.update;

import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompleteUpdateAction extends Lambda implements Function1 {
    public final InAppUpdateManager owner;

    public CompleteUpdateAction(InAppUpdateManager inAppUpdateManager) {
        super(1);
        this.owner = inAppUpdateManager;
    }

    @Override
    public Object invoke(Object obj) {
        AppUpdateManager updateManager = this.owner.appUpdateManager;
        // The manager is set by checkForUpdate. If it is still null, this throws
        // UninitializedPropertyAccessException, so the throw null is never reached.
        if (updateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
        updateManager.completeUpdate();
        return Unit.INSTANCE;
    }
}
