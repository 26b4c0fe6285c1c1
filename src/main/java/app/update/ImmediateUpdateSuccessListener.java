package app.update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the immediate flow only when availability code is 2 and the info returns non-null for
 * type 1; any other result does nothing.
 */
public final class ImmediateUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final InAppUpdateManager owner;

    public ImmediateUpdateSuccessListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void onSuccess(AppUpdateInfo obj) {
        InAppUpdateManager manager = owner;
        AppUpdateInfo info = obj;
        // Update type 1 is the immediate flow, started with request code 1004
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
            AppUpdateManager updateManager = manager.appUpdateManager;
            if (updateManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
            Activity activity = manager.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // Unlike the flexible flow, no install-state listener is passed before starting.
            InAppUpdateManager.startUpdateFlow(updateManager, info, 1, activity, 1004);
        }
    }
}
