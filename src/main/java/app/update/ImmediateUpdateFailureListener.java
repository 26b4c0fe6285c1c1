/*
 * Failure callback for the immediate-path update-info request. It only logs the exception at debug
 * level and changes no state.
 */
package app.update;

import android.util.Log;

import com.google.android.play.core.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class ImmediateUpdateFailureListener implements OnFailureListener {

    public final InAppUpdateManager owner;

    public ImmediateUpdateFailureListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Intrinsics.stringPlus appends the exception's string form, or "null" for a null
        // exception.
        Log.d("InAppUpdates", Intrinsics.stringPlus("checkForImmediateAppUpdate error ", exc));
    }
}
