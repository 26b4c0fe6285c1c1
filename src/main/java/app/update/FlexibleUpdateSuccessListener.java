/*
 * Success callback for the flexible-path update-info request. When the class comment's condition
 * holds, it registers the owner's install-state listener and launches the Play flexible update
 * flow on the owner's activity through startUpdateFlow.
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
 * Starts the flexible flow only when an update is available and the flexible type is allowed.
 */
public final class FlexibleUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final InAppUpdateManager owner;

    public FlexibleUpdateSuccessListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        // The flexible flow is started with request code 1003
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
            AppUpdateManager updateManager = owner.appUpdateManager;
            // appUpdateManager is set by checkForUpdate. When it is null, this throws
            // UninitializedPropertyAccessException before anything is registered.
            if (updateManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
            // updateListener is registered before the flow starts; showUpdateReadyDialog later
            // unregisters the same listener.
            updateManager.registerListener(owner.updateListener);
            // The field is read and null-checked a second time rather than reusing the manager
            // from above.
            AppUpdateManager flexibleManager = owner.appUpdateManager;
            if (flexibleManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
            Activity activity = owner.activity;
            // activity is also set by checkForUpdate. A null here throws after the listener has
            // already been registered.
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // startUpdateFlow rethrows a SendIntentException as IllegalStateException. A launch
            // failure therefore surfaces from this main-thread callback with updateListener still
            // registered.
            InAppUpdateManager.startUpdateFlow(flexibleManager, info, AppUpdateType.FLEXIBLE, activity, 1003);
        }
    }
}
