/*
 * Runs when the remote config fetch-and-activate task finishes and picks the in-app update flow
 * from the activated value. On success it stores "in_app_update_type" in the owner's updateType.
 * For "flexible" or "immediate" it then asks the owner's AppUpdateManager for update info and
 * attaches the matching success and failure listeners, and those listeners decide whether to
 * launch a flow. Any other value, and a failed task, only log an error.
 */
package app.update;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.TaskExecutors;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigFetchCompleteListener implements OnCompleteListener<Boolean> {

    public final InAppUpdateManager owner;

    public ConfigFetchCompleteListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        String message;
        // A failed task skips the config read, so updateType keeps whatever value it held before
        // this callback.
        if (task.isSuccessful()) {
            // Read the update type from the activated config, then from the defaults; with the
            // key in neither the value is empty, which matches no flow ("Config params invalid").
            String value = owner.firebaseRemoteConfig.getString("in_app_update_type");
            owner.updateType = value;
            Log.d("InAppUpdates", Intrinsics.stringPlus("Config params: ", value));
            String updateType = owner.updateType;
            // Intrinsics.areEqual uses equals, so the match is exact and case-sensitive:
            // "Flexible" falls through to the invalid-params branch.
            if (Intrinsics.areEqual(updateType, "flexible")) {
                Log.d("InAppUpdates", "checkForFlexibleInappUpdate");
                AppUpdateManager updateManager = owner.appUpdateManager;
                if (updateManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
                com.google.android.play.core.tasks.Task<AppUpdateInfo> infoTask = updateManager.getAppUpdateInfo();
                FlexibleUpdateSuccessListener successListener = new FlexibleUpdateSuccessListener(owner);
                Executor executor = TaskExecutors.MAIN_THREAD;
                // Success and failure callbacks run on the same executor, the main thread.
                infoTask.addOnSuccessListener(executor, successListener);
                // FlexibleUpdateSuccessListener handles success, and UpdateFailureListener only
                // logs a failure.
                infoTask.addOnFailureListener(executor, new UpdateFailureListener(owner));
                // Returning here skips the error log at the end of the method.
                return;
            }
            // This branch mirrors the flexible one with the immediate listeners and registers no
            // install-state listener at this point.
            if (Intrinsics.areEqual(updateType, "immediate")) {
                AppUpdateManager updateManager = owner.appUpdateManager;
                if (updateManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
                com.google.android.play.core.tasks.Task<AppUpdateInfo> infoTask = updateManager.getAppUpdateInfo();
                ImmediateUpdateSuccessListener successListener = new ImmediateUpdateSuccessListener(owner);
                Executor executor = TaskExecutors.MAIN_THREAD;
                infoTask.addOnSuccessListener(executor, successListener);
                infoTask.addOnFailureListener(executor, new ImmediateUpdateFailureListener(owner));
                return;
            }
            message = "Config params invalid";
        } else {
            message = "Config params update failed";
        }
        // Both failure cases share this one error-level log under the InAppUpdates tag.
        Log.e("InAppUpdates", message);
    }
}
