package app.update;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Owns the update flow state shared by all listeners; appUpdateManager and activity must be set
 * before any callback uses them.
 */
public final class InAppUpdateManager {

    // Service class for manage InAppUpgrade
    public AppUpdateManager appUpdateManager;

    // Listener for tracking update status
    public final InstallStateListener updateListener;

    /**
     * Used until a config fetch replaces it.
     */
    public String updateType = "flexible"; // "immediate"

    public Activity activity;

    public FirebaseRemoteConfig firebaseRemoteConfig;

    public final FirebaseRemoteConfigSettings remoteConfigSettings;

    public InAppUpdateManager() {
        // Remote config for the "firebase" namespace of the default app.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        this.firebaseRemoteConfig = remoteConfig;
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings settings = builder.build();
        this.remoteConfigSettings = settings;
        // The listener keeps this manager as owner, so its callbacks see the current updateType
        // and activity.
        this.updateListener = new InstallStateListener(this);
    }

    /**
     * Starts the check from the main screen: keeps the activity and its update manager, applies
     * the settings, makes updateType the default of "in_app_update_type" and fetches the config,
     * whose listener starts the flow it names.
     */
    public final void checkForUpdate(Activity activity, AppUpdateManager appUpdateManager) {
        this.activity = activity;
        this.appUpdateManager = appUpdateManager;
        firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        firebaseRemoteConfig.setDefaultsAsync(Collections.<String, Object>singletonMap("in_app_update_type", updateType));
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new ConfigFetchCompleteListener(this));
    }

    /**
     * From the main screen's onResume, after checkForUpdate: a downloaded update shows the ready
     * dialog again, an update in progress resumes.
     */
    public final void onResume() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateSuccessListener(this));
    }

    /**
     * startUpdateFlowForResult; an IntentSender failure ends the flow with an unchecked exception.
     */
    static void startUpdateFlow(AppUpdateManager updateManager, AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
        try {
            updateManager.startUpdateFlowForResult(info, appUpdateType, activity, requestCode);
        } catch (IntentSender.SendIntentException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * updateListener is unregistered before the activity check, so it happens even when no dialog
     * is shown.
     */
    public final void showUpdateReadyDialog() {
        AppUpdateManager updateManager = this.appUpdateManager;
        if (updateManager != null) {
            updateManager.unregisterListener(this.updateListener);
            Activity currentActivity = this.activity;
            if (currentActivity != null) {
                // A finishing activity gets no dialog; the method returns without throwing.
                if (!currentActivity.isFinishing()) {
                    Activity dialogActivity = this.activity;
                    if (dialogActivity != null) {
                        UpdateReadyDialog updateReadyDialog = new UpdateReadyDialog(dialogActivity);
                        DismissDialogAction dismissDialogAction = DismissDialogAction.instance;
                        // Negative dismisses the dialog; positive calls completeUpdate on appUpdateManager and
                        // leaves the dialog open.
                        updateReadyDialog.binding.negativeButton.setOnClickListener(new NegativeClickListener(dismissDialogAction, updateReadyDialog));
                        CompleteUpdateAction completeUpdateAction = new CompleteUpdateAction(this);
                        updateReadyDialog.binding.positiveButton.setOnClickListener(new PositiveClickListener(completeUpdateAction, updateReadyDialog));
                        updateReadyDialog.show();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
        throw null;
    }
}
