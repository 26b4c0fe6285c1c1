/*
 * Restarts the app: builds a restart intent from the package's launch component, starts it through
 * the helper's context, then ends the process.
 */
package app.billing.ui;

import android.content.Intent;

public final class RestartAppRunnable implements Runnable {
    public final PremiumDialogHelper.RestartCallback callback;

    public RestartAppRunnable(PremiumDialogHelper.RestartCallback restartCallback) {
        this.callback = restartCallback;
    }

    public final void run() {
        PremiumDialogHelper.RestartCallback restartCallback = this.callback;
        // makeRestartActivityTask gives an intent that clears the task and relaunches that
        // component as its root.
        Intent intent = Intent.makeRestartActivityTask(restartCallback.helper.context.getPackageManager().getLaunchIntentForPackage(restartCallback.helper.context.getPackageName()).getComponent());
        restartCallback.helper.context.startActivity(intent);
        // Ends the current process with status 0 right after startActivity returns.
        Runtime.getRuntime().exit(0);
    }
}
