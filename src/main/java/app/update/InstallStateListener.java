package app.update;

import com.google.android.play.core.install.InstallState;

public final class InstallStateListener implements f.g.b.f.a.f.a {

    public final InAppUpdateManager owner;

    public InstallStateListener(InAppUpdateManager inAppUpdateManager) {
        owner = inAppUpdateManager;
    }

    @Override
    public final void a(Object obj) {
        InAppUpdateManager manager = owner;
        InstallState installState = (InstallState) obj;
        // Status 2 reads two values from the state and drops them; only status 11 opens the
        // dialog, and every other status is ignored.
        if (installState.c() == 2) {
            installState.a();
            installState.e();
        } else if (installState.c() == 11) {
            // 11 means the update has been downloaded
            manager.showUpdateReadyDialog();
        }
    }
}
