package app.update;

import android.app.Activity;

/**
 * Starts the immediate flow only when availability code is 2 and the info returns non-null for
 * type 1; any other result does nothing.
 */
public final class ImmediateUpdateSuccessListener implements f.g.b.f.a.h.b {

    public final InAppUpdateManager owner;

    public ImmediateUpdateSuccessListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void a(Object obj) {
        InAppUpdateManager manager = owner;
        f.g.b.f.a.a.a info = (f.g.b.f.a.a.a) obj;
        // Update type 1 is the immediate flow, started with request code 1004
        if (info.a == 2 && info.a(f.g.b.f.a.a.c.c(1)) != null) {
            f.g.b.f.a.a.b updateManager = manager.appUpdateManager;
            if (updateManager == null) {
                i.q.b.h_2.m("appUpdateManager");
                throw null;
            }
            Activity activity = manager.activity;
            if (activity == null) {
                i.q.b.h_2.m("activity");
                throw null;
            }
            // Unlike the flexible flow, no install-state listener is passed before starting.
            updateManager.e(info, 1, activity, 1004);
        }
    }
}
