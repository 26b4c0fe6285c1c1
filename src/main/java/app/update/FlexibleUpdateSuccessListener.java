package app.update;

import android.app.Activity;

/**
 * Starts the flexible flow only when availability code is 2 and the info returns non-null for type
 * 0.
 */
public final class FlexibleUpdateSuccessListener implements f.g.b.f.a.h.b {

    public final InAppUpdateManager owner;

    public FlexibleUpdateSuccessListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void a(Object obj) {
        InAppUpdateManager manager = owner;
        f.g.b.f.a.a.a info = (f.g.b.f.a.a.a) obj;
        // Update type 0 is the flexible flow, started with request code 1003
        if (info.a == 2 && info.a(f.g.b.f.a.a.c.c(0)) != null) {
            f.g.b.f.a.a.b updateManager = manager.appUpdateManager;
            if (updateManager == null) {
                i.q.b.h_2.m("appUpdateManager");
                throw null;
            }
            // updateListener goes to b before e starts the flow; showUpdateReadyDialog later
            // passes the same listener to a.
            updateManager.b(manager.updateListener);
            f.g.b.f.a.a.b flexibleManager = manager.appUpdateManager;
            if (flexibleManager == null) {
                i.q.b.h_2.m("appUpdateManager");
                throw null;
            }
            Activity activity = manager.activity;
            if (activity == null) {
                i.q.b.h_2.m("activity");
                throw null;
            }
            flexibleManager.e(info, 0, activity, 1003);
        }
    }
}
