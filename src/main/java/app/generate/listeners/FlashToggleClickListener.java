/*
 * Toggles the scanner's flash on a click: it flips the fragment's flashEnabled flag, swaps the
 * toolbar icon, saves the new state under the "flash" preference key, and switches the camera
 * light to match.
 */
package app.generate.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.ScanFragment;

import app.binding.ScanBinding;
import app.camera.CameraView;
import app.prefs.ListPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class FlashToggleClickListener implements View.OnClickListener {
    public final ScanFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.logEvent("Main_light");
        // The flag is flipped before the binding check, so it has already changed if the method
        // then throws for a missing binding.
        fragment.flashEnabled = !fragment.flashEnabled;
        int iconRes = fragment.flashEnabled ? R.drawable.ic_flash_on : R.drawable.ic_flash_off;
        ScanBinding toolbarBinding = fragment.binding;
        if (toolbarBinding != null) {
            toolbarBinding.flashIcon.setImageResource(iconRes);
            ListPrefs listPrefs = ListPrefs.getInstance(fragment.context);
            boolean flashEnabled = fragment.flashEnabled;
            listPrefs.editor.putBoolean("flash", flashEnabled);
            listPrefs.editor.commit();
            CameraView cameraView = fragment.cameraView;
            // cameraView must be set by now; a null one throws here, after the new preference
            // value has already been written.
            Intrinsics.checkNotNull(cameraView);
            cameraView.setFlash(fragment.flashEnabled);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public FlashToggleClickListener(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }
}
