/*
 * Saves the current generated code image when clicked, passing the fragment's stored text and
 * bitmap to saveImage with the share flag set to false.
 */
package app.generate.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {

    public final GenerateFragment fragment;

    @Override
    public final void onClick(View view) {
        GenerateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.logEvent("Create_binding.save");
        // imageMode is cleared here and set by CreateShareListener, so it shows which of the two
        // buttons started the latest saveImage call.
        fragment.imageMode = false;
        fragment.saveImage(false, fragment.qrText, fragment.qrBitmap);
    }

    public SaveClickListener(GenerateFragment generateFragment){
        this.fragment = generateFragment;
    }
}
