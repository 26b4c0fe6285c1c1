/*
 * Shares the current generated code image on click by passing the fragment's stored text and
 * bitmap to saveImage with the share flag set. While the static isSharing flag on MainActivity is
 * true, further clicks do nothing.
 */
package app.generate.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.MainActivity;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CreateShareListener implements View.OnClickListener {
    public final GenerateFragment fragment;

    @Override
    public final void onClick(View view) {
        GenerateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only one share at a time
        if (!MainActivity.isSharing) {
            fragment.logEvent("Create_share");
            // imageMode is set to true before saveImage runs. SaveClickListener sets it to false
            // for a plain save.
            fragment.imageMode = true;
            fragment.saveImage(true, fragment.qrText, fragment.qrBitmap);
            MainActivity.isSharing = true;
        }
    }

    public CreateShareListener(GenerateFragment generateFragment) {
        this.fragment = generateFragment;
    }
}
