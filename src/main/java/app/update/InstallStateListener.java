package app.update;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public final class InstallStateListener implements InstallStateUpdatedListener {

    public final InAppUpdateManager owner;

    public InstallStateListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        // DOWNLOADING reads two values from the state and drops them; only DOWNLOADED opens the
        // dialog, and every other status is ignored.
        if (installState.installStatus() == InstallStatus.DOWNLOADING) {
            installState.bytesDownloaded();
            installState.totalBytesToDownload();
        } else if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            owner.showUpdateReadyDialog();
        }
    }
}
