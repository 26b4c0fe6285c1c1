/*
 * Handles the update info fetched from onResume. A downloaded update reopens the ready dialog. A
 * developer-triggered update still in progress is relaunched with the flow named by the owner's
 * updateType. For flexible, it registers the install-state listener first, as the first launch
 * does; for immediate, it only relaunches. Any other state does nothing beyond the first log line.
 */
package app.update;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final InAppUpdateManager owner;

    public UpdateSuccessListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        // Logs the availability code at error level on every call, whichever branch follows.
        Log.e("InAppUpdates", String.valueOf(info.updateAvailability()));
        // Install status is checked before availability. A downloaded update therefore shows the
        // dialog and skips the in-progress branch entirely.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            Log.e("InAppUpdates", "InstallStatus.DOWNLOADED");
            owner.showUpdateReadyDialog();
        } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            Log.e("InAppUpdates", "UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS");
            // updateType holds the value stored after the last successful config fetch, or its
            // initial "flexible" if none succeeded.
            String updateType = owner.updateType;
            if (Intrinsics.areEqual(updateType, "flexible")) {
                AppUpdateManager updateManager = owner.appUpdateManager;
                if (updateManager != null) {
                    // updateListener is registered before the flexible flow restarts, as in
                    // FlexibleUpdateSuccessListener.
                    updateManager.registerListener(owner.updateListener);
                    // The manager field is read and null-checked again before the launch.
                    AppUpdateManager flexibleManager = owner.appUpdateManager;
                    if (flexibleManager != null) {
                        Activity activity = owner.activity;
                        if (activity != null) {
                            // Reuses request code 1003 from the first flexible launch, so a
                            // restart reports its result under the same code.
                            InAppUpdateManager.startUpdateFlow(flexibleManager, info, AppUpdateType.FLEXIBLE, activity, 1003);
                            return;
                        } else {
                            // A null activity or appUpdateManager is fatal: Intrinsics throws
                            // UninitializedPropertyAccessException, so throw null is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            } else if (Intrinsics.areEqual(updateType, "immediate")) {
                AppUpdateManager immediateManager = owner.appUpdateManager;
                if (immediateManager != null) {
                    Activity activity = owner.activity;
                    if (activity != null) {
                        InAppUpdateManager.startUpdateFlow(immediateManager, info, AppUpdateType.IMMEDIATE, activity, 1004);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
            } else {
                // An unrecognised updateType is logged, and no flow is restarted.
                Log.e("InAppUpdates", "Config params invalid");
            }
        }
    }
}
