package app.update;

import android.util.Log;

/**
 * Failures of the update-info request are only logged at debug level; nothing retries.
 */
public final class UpdateFailureListener implements f.g.b.f.a.h.a {

    public final InAppUpdateManager owner;

    public UpdateFailureListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void b(Exception exc) {
        Log.d("InAppUpdates", i.q.b.h_2.k("checkForImmediateAppUpdate error ", exc));
    }
}
