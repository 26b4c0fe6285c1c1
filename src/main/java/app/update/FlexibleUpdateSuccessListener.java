package app.update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the flexible flow only when availability code is 2 and the info returns non-null for type
 * 0.
 */
public final class FlexibleUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final InAppUpdateManager owner;

    public FlexibleUpdateSuccessListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void onSuccess(AppUpdateInfo obj) {
        InAppUpdateManager manager = owner;
        AppUpdateInfo info = obj;
        // Update type 0 is the flexible flow, started with request code 1003
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
            AppUpdateManager updateManager = manager.appUpdateManager;
            if (updateManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
            // updateListener is registered before the flow starts; showUpdateReadyDialog later
            // unregisters the same listener.
            updateManager.registerListener(manager.updateListener);
            AppUpdateManager flexibleManager = manager.appUpdateManager;
            if (flexibleManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
            Activity activity = manager.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            InAppUpdateManager.startUpdateFlow(flexibleManager, info, 0, activity, 1003);
        }
    }
}
