/*
 * Logs the click, then opens a system chooser for picking any image type through a get-content
 * intent, so a picture can be scanned.
 */
package app.generate.listeners;

import android.content.Intent;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.fragment.ScanFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryPickClickListener implements View.OnClickListener {
    public final ScanFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.logEvent("Main_Gallary");
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // The result comes back to the fragment tagged with request code 1, which is how its
        // result handler can tell this pick apart.
        fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    public GalleryPickClickListener(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }
}
