package app.update;

import android.util.Log;

/**
 * A failed immediate check is logged at debug level and otherwise ignored.
 */
public final class ImmediateUpdateFailureListener implements f.g.b.f.a.h.a {

    public final InAppUpdateManager owner;

    public ImmediateUpdateFailureListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void b(Exception exc) {
        Log.d("InAppUpdates", i.q.b.h_2.k("checkForImmediateAppUpdate error ", exc));
    }
}
