/*
 * Restarts the app from its launcher activity and then ends the current process.
 */
package app.billing.ui;

import android.content.Intent;

public final class RestartAfterRestoreRunnable implements Runnable {
    public final PremiumDialogHelper host;

    public RestartAfterRestoreRunnable(PremiumDialogHelper host) {
        this.host = host;
    }

    @Override
    public final void run() {
        PremiumDialogHelper helper = this.host;
        // Starts the launcher activity as the root of a fresh task, then exits with status 0 so
        // nothing from this process carries over.
        Intent makeRestartActivityTask = Intent.makeRestartActivityTask(helper.context.getPackageManager().getLaunchIntentForPackage(helper.context.getPackageName()).getComponent());
        helper.context.startActivity(makeRestartActivityTask);
        // Runs after startActivity, so the intent has been sent before the process ends.
        Runtime.getRuntime().exit(0);
    }
}
