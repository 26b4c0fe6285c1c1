/*
 * Failure callback for the flexible-path update-info request. It only logs the exception at debug
 * level.
 */
package app.update;

import android.util.Log;

import com.google.android.play.core.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateFailureListener implements OnFailureListener {

    public final InAppUpdateManager owner;

    public UpdateFailureListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void onFailure(Exception exc) {
        // The message text matches ImmediateUpdateFailureListener's, so log lines from either path
        // read the same.
        Log.d("InAppUpdates", Intrinsics.stringPlus("checkForImmediateAppUpdate error ", exc));
    }
}
