/*
 * Receives the QR bitmap made for one piece of text and shows it on the generate screen. It stores
 * the bitmap and the text on the fragment, where SaveClickListener and CreateShareListener later
 * read them. It also puts the bitmap in the output view and reveals the save, color and share
 * buttons.
 */
package app.generate.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.binding.GenerateBinding;
import app.util.QrBitmapTask;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GeneratedBitmapListener implements QrBitmapTask.ResultCallback {
    public final String content;
    public final GenerateFragment fragment;

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        GenerateFragment fragment = this.fragment;
        String content = this.content;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The bitmap and its text are stored together, so a later save or share pairs the image
        // with the content this callback was built for.
        fragment.qrBitmap = bitmap;
        fragment.qrText = content;
        GenerateBinding imageBinding = fragment.binding;
        Intrinsics.checkNotNull(imageBinding);
        imageBinding.outputBitmap.setImageBitmap(bitmap);
        GenerateBinding currentBinding = fragment.binding;
        Intrinsics.checkNotNull(currentBinding);
        // isShown() is false while the save button or any of its ancestors is not visible. After
        // the buttons are revealed, later results only replace the image.
        if (!currentBinding.save.isShown()) {
            GenerateBinding resultBinding = fragment.binding;
            Intrinsics.checkNotNull(resultBinding);
            resultBinding.save.setVisibility(View.VISIBLE);
            GenerateBinding actionBinding = fragment.binding;
            Intrinsics.checkNotNull(actionBinding);
            actionBinding.color.setVisibility(View.VISIBLE);
            GenerateBinding shareBinding = fragment.binding;
            Intrinsics.checkNotNull(shareBinding);
            shareBinding.share.setVisibility(View.VISIBLE);
        }
    }

    public GeneratedBitmapListener(GenerateFragment generateFragment, String str) {
        this.fragment = generateFragment;
        this.content = str;
    }
}
