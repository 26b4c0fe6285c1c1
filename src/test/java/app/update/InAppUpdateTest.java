/*
 * Tests InAppUpdateManager against Play Core's FakeAppUpdateManager, which plays the store and
 * exposes which update flows it showed. check sets the update type, starts a check and idles the
 * main looper so the fake's asynchronous answers arrive. For a flexible update the fake is taken
 * through acceptance, download start and completion. The manager then shows an UpdateReadyDialog,
 * whose buttons either install or defer until the next onResume.
 */
package app.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {
    private AppCompatActivity activity;
    private FakeAppUpdateManager store;
    /**
     * JUnit creates a new test instance for each test, so each test gets its own manager.
     */
    private final InAppUpdateManager manager = new InAppUpdateManager();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        store = new FakeAppUpdateManager(activity);
    }

    private void check(String configuredType) {
        manager.updateType = configuredType; // becomes the config default the fetch returns
        manager.checkForUpdate(activity, store);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog downloadFlexibleUpdate() {
        // The fake reports an update with available version code 2.
        store.setUpdateAvailable(2);
        check("flexible");
        assertTrue(store.isConfirmationDialogVisible());
        // The fake's flexible flow steps are called in order: the user accepts, the download
        // starts, then it completes. The completed download is what makes the manager show its
        // dialog.
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateReadyDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void flexibleUpdateDownloadsAndPositiveButtonCompletesIt() {
        Dialog dialog = downloadFlexibleUpdate();
        dialog.findViewById(R.id.btn_positive).performClick();
        // The positive button completes the update, which the fake shows as its install splash
        // screen.
        assertTrue(store.isInstallSplashScreenVisible());
    }

    @Test
    public void resumeShowsTheDialogAgainAfterNegativeDismissedIt() {
        Dialog first = downloadFlexibleUpdate();
        first.findViewById(R.id.btn_negative).performClick();
        assertFalse(first.isShowing());
        // The negative button only hides the dialog; the downloaded update stays uninstalled.
        assertFalse(store.isInstallSplashScreenVisible());

        // onResume checks again and shows a new dialog instance for the download that is still
        // waiting.
        manager.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != first && again.isShowing());
    }

    @Test
    public void immediateTypeStartsTheImmediateFlow() {
        store.setUpdateAvailable(2);
        check("immediate");
        assertTrue(store.isImmediateFlowVisible());
        // The immediate type skips the flexible confirmation dialog entirely.
        assertFalse(store.isConfirmationDialogVisible());
    }

    @Test
    public void noUpdateLeavesTheScreenAlone() {
        store.setUpdateNotAvailable();
        check("flexible");
        assertFalse(store.isConfirmationDialogVisible() || store.isImmediateFlowVisible());
        // With no update available, neither flow starts and no dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
