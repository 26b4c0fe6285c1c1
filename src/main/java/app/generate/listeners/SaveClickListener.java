package app.generate.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the stored QR bitmap and text. imageMode false tells saveImage this is a save, not a
 * share.
 */
public final class SaveClickListener implements View.OnClickListener {

    public final GenerateFragment fragment;

    @Override
    public final void onClick(View view) {
        GenerateFragment this$0 = this.fragment;
        int inputMode = GenerateFragment.inputMode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.logEvent("Create_binding.save");
        this$0.imageMode = false;
        this$0.saveImage(false, this$0.qrText, this$0.qrBitmap);
    }

    public SaveClickListener(GenerateFragment generateFragment){
        this.fragment = generateFragment;
    }
}
