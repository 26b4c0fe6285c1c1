package app.update;

import android.app.Activity;
import android.util.Log;

/**
 * Acts on an update-info result: a downloaded update opens the ready dialog, and an update already
 * in progress is restarted in the flow named by updateType.
 */
public final class UpdateSuccessListener implements f.g.b.f.a.h.b {

    public final InAppUpdateManager owner;

    public UpdateSuccessListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void a(Object obj) {
        InAppUpdateManager manager = owner;
        f.g.b.f.a.a.a info = (f.g.b.f.a.a.a) obj;
        Log.e("InAppUpdates", String.valueOf(info.a));
        // Install status is checked before availability, so a downloaded update shows the dialog
        // whatever its availability code.
        if (info.b == 11) {
            Log.e("InAppUpdates", "InstallStatus.DOWNLOADED");
            manager.showUpdateReadyDialog();
        } else if (info.a == 3) {
            Log.e("InAppUpdates", "UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS");
            String updateType = manager.updateType;
            if (i.q.b.h_2.a(updateType, "flexible")) {
                f.g.b.f.a.a.b updateManager = manager.appUpdateManager;
                if (updateManager != null) {
                    // updateListener goes to b before e restarts the flexible flow, as in
                    // FlexibleUpdateSuccessListener.
                    updateManager.b(manager.updateListener);
                    f.g.b.f.a.a.b flexibleManager = manager.appUpdateManager;
                    if (flexibleManager != null) {
                        Activity activity = manager.activity;
                        if (activity != null) {
                            flexibleManager.e(info, 0, activity, 1003);
                            return;
                        } else {
                            // A null activity or appUpdateManager is fatal: if h_2.m returns,
                            // throw null raises NullPointerException.
                            i.q.b.h_2.m("activity");
                            throw null;
                        }
                    }
                    i.q.b.h_2.m("appUpdateManager");
                    throw null;
                }
                i.q.b.h_2.m("appUpdateManager");
                throw null;
            } else if (i.q.b.h_2.a(updateType, "immediate")) {
                f.g.b.f.a.a.b immediateManager = manager.appUpdateManager;
                if (immediateManager != null) {
                    Activity activity = manager.activity;
                    if (activity != null) {
                        immediateManager.e(info, 1, activity, 1004);
                    } else {
                        i.q.b.h_2.m("activity");
                        throw null;
                    }
                } else {
                    i.q.b.h_2.m("appUpdateManager");
                    throw null;
                }
            } else {
                // Any other updateType, including an empty one from config, is only logged.
                Log.e("InAppUpdates", "Config params invalid");
            }
        }
    }
}
