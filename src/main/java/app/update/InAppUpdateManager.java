package app.update;

import android.app.Activity;

import f.g.e.e0.p;
import f.g.e.e0.r;

/**
 * Owns the update flow state shared by all listeners; appUpdateManager and activity must be set
 * before any callback uses them.
 */
public final class InAppUpdateManager {

    // Service class for manage InAppUpgrade
    public f.g.b.f.a.a.b appUpdateManager;

    // Listener for tracking update status
    public final InstallStateListener updateListener;

    /**
     * Used until a config fetch replaces it.
     */
    public String updateType = "flexible"; // "immediate"

    public Activity activity;

    public f.g.e.e0.k_2 firebaseRemoteConfig;

    public final p remoteConfigSettings;

    public InAppUpdateManager() {
        f.g.e.i_2 firebaseApp = f.g.e.i_2.b();
        firebaseApp.a();
        // Remote config for the "firebase" namespace of the app returned by i_2.b().
        f.g.e.e0.k_2 remoteConfig = firebaseApp.d.a(r.class).b("firebase");
        this.firebaseRemoteConfig = remoteConfig;
        p.b builder = new p.b();
        builder.a(3600L);
        p settings = new p(builder, null);
        this.remoteConfigSettings = settings;
        // The listener keeps this manager as owner, so its callbacks see the current updateType
        // and activity.
        this.updateListener = new InstallStateListener(this);
    }

    /**
     * updateListener is passed to a before the activity check, so it happens even when no dialog
     * is shown.
     */
    public final void showUpdateReadyDialog() {
        f.g.b.f.a.a.b updateManager = this.appUpdateManager;
        if (updateManager != null) {
            updateManager.a(this.updateListener);
            Activity currentActivity = this.activity;
            if (currentActivity != null) {
                // A finishing activity gets no dialog; the method returns without throwing.
                if (!currentActivity.isFinishing()) {
                    Activity dialogActivity = this.activity;
                    if (dialogActivity != null) {
                        UpdateReadyDialog updateReadyDialog = new UpdateReadyDialog(dialogActivity);
                        DismissDialogAction dismissDialogAction = DismissDialogAction.instance;
                        // Negative dismisses the dialog; positive calls c on appUpdateManager and
                        // leaves the dialog open.
                        updateReadyDialog.binding.negativeButton.setOnClickListener(new NegativeClickListener(dismissDialogAction, updateReadyDialog));
                        CompleteUpdateAction completeUpdateAction = new CompleteUpdateAction(this);
                        updateReadyDialog.binding.positiveButton.setOnClickListener(new PositiveClickListener(completeUpdateAction, updateReadyDialog));
                        updateReadyDialog.show();
                        return;
                    }
                    i.q.b.h_2.m("activity");
                    throw null;
                }
                return;
            }
            i.q.b.h_2.m("activity");
            throw null;
        }
        i.q.b.h_2.m("appUpdateManager");
        throw null;
    }
}
