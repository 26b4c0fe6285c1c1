package app.update;

import android.util.Log;

import f.g.b.f.a.h.q;

import java.util.concurrent.Executor;

/**
 * Runs when the remote config task completes, picks the update flow from "in_app_update_type" and
 * requests update info for that flow.
 */
public final class ConfigFetchCompleteListener implements f.g.b.d.n.e_2 {

    public final InAppUpdateManager owner;

    public ConfigFetchCompleteListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void a(f.g.b.d.n.j_2 task) {
        InAppUpdateManager manager = owner;
        String message;
        // A failed task only logs and leaves updateType at its previous value.
        if (task.p()) {
            // Read the update type from the activated config, then from the defaults
            f.g.e.e0.s.m_2 handler = manager.firebaseRemoteConfig.h;
            String value = f.g.e.e0.s.m_2.d(handler.c, "in_app_update_type");
            if (value != null) {
                // The activated value wins over the default; handler.a is called only on this
                // branch.
                handler.a("in_app_update_type", f.g.e.e0.s.m_2.b(handler.c));
            } else {
                value = f.g.e.e0.s.m_2.d(handler.d, "in_app_update_type");
                // With the key in neither source the value becomes empty, which matches no flow
                // and ends in "Config params invalid".
                if (value == null) {
                    f.g.e.e0.s.m_2.e("in_app_update_type", "String");
                    value = "";
                }
            }
            // Overwrites the "flexible" field default, even with an empty string.
            manager.updateType = value;
            Log.d("InAppUpdates", i.q.b.h_2.k("Config params: ", value));
            String updateType = manager.updateType;
            if (i.q.b.h_2.a(updateType, "flexible")) {
                Log.d("InAppUpdates", "checkForFlexibleInappUpdate");
                f.g.b.f.a.a.b updateManager = manager.appUpdateManager;
                if (updateManager == null) {
                    i.q.b.h_2.m("appUpdateManager");
                    throw null;
                }
                q<f.g.b.f.a.a.a> infoTask = updateManager.d();
                FlexibleUpdateSuccessListener successListener = new FlexibleUpdateSuccessListener(manager);
                Executor executor = f.g.b.f.a.h.d_2.a;
                // Success and failure callbacks run on the same executor, d_2.a.
                infoTask.b(executor, successListener);
                infoTask.a(executor, new UpdateFailureListener(manager));
                return;
            }
            if (i.q.b.h_2.a(updateType, "immediate")) {
                f.g.b.f.a.a.b updateManager = manager.appUpdateManager;
                if (updateManager == null) {
                    i.q.b.h_2.m("appUpdateManager");
                    throw null;
                }
                // Same request as the flexible branch, but with the immediate listeners.
                q<f.g.b.f.a.a.a> infoTask = updateManager.d();
                ImmediateUpdateSuccessListener successListener = new ImmediateUpdateSuccessListener(manager);
                Executor executor = f.g.b.f.a.h.d_2.a;
                infoTask.b(executor, successListener);
                infoTask.a(executor, new ImmediateUpdateFailureListener(manager));
                return;
            }
            message = "Config params invalid";
        } else {
            message = "Config params update failed";
        }
        Log.e("InAppUpdates", message);
    }
}
