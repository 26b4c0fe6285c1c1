package app.generate.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.MainActivity;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for sharing the generated code. It shares the text and bitmap last stored by
 * GeneratedBitmapListener.
 */
public final class CreateShareListener implements View.OnClickListener {
    public final GenerateFragment fragment;

    @Override
    public final void onClick(View view) {
        GenerateFragment this$0 = this.fragment;
        int inputMode = GenerateFragment.inputMode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MainActivity.Companion companion = MainActivity.Companion;
        // Only one share at a time
        if (!MainActivity.isSharing) {
            this$0.logEvent("Create_share");
            // imageMode true marks a share. SaveClickListener sets it false for a plain save.
            this$0.imageMode = true;
            this$0.saveImage(true, this$0.qrText, this$0.qrBitmap);
            // The flag is raised only after saveImage returns, and nothing in this class lowers it
            // again.
            MainActivity.isSharing = true;
        }
    }

    public CreateShareListener(GenerateFragment generateFragment) {
        this.fragment = generateFragment;
    }
}
