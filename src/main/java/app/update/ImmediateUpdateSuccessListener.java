/*
 * Success callback for the immediate-path update-info request. When the class comment's condition
 * holds, it launches the Play immediate update flow on the owner's activity through
 * startUpdateFlow.
 */
package app.update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the immediate flow only when an update is available and the immediate type is allowed;
 * any other result does nothing.
 */
public final class ImmediateUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final InAppUpdateManager owner;

    public ImmediateUpdateSuccessListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        // The immediate flow is started with request code 1004
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            AppUpdateManager updateManager = owner.appUpdateManager;
            // Unlike the flexible path, no install-state listener is registered before the launch.
            // A null manager throws UninitializedPropertyAccessException.
            if (updateManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
            Activity activity = owner.activity;
            // activity is set by checkForUpdate. When it is null,
            // UninitializedPropertyAccessException is thrown and no flow starts.
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // A SendIntentException from the launch surfaces as IllegalStateException in this
            // callback.
            InAppUpdateManager.startUpdateFlow(updateManager, info, AppUpdateType.IMMEDIATE, activity, 1004);
        }
    }
}
