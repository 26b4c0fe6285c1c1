package app.update;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {

    public final InAppUpdateManager owner;

    public InstallStateListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void onStateUpdate(InstallState obj) {
        InAppUpdateManager manager = owner;
        InstallState installState = obj;
        // Status 2 reads two values from the state and drops them; only status 11 opens the
        // dialog, and every other status is ignored.
        if (installState.installStatus() == 2) {
            installState.bytesDownloaded();
            installState.totalBytesToDownload();
        } else if (installState.installStatus() == 11) {
            // 11 means the update has been downloaded
            manager.showUpdateReadyDialog();
        }
    }
}
