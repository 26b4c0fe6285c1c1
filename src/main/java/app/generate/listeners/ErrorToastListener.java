/*
 * Handles a dialog button click by showing, as a long toast on the fragment's context, the error
 * text the listener was built with. The clicked button index is ignored, so every button given
 * this listener shows the same toast.
 */
package app.generate.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToastListener implements DialogInterface.OnClickListener {
    public final String errorMsg;
    public final GenerateFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        androidx.fragment.app.Fragment fragment = this.fragment;
        String errorMsg = this.errorMsg;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Both captured values are checked first, so a null message throws here instead of
        // reaching Toast.
        Intrinsics.checkNotNullParameter(errorMsg, "$errorMsg");
        Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
    }

    public ErrorToastListener(GenerateFragment generateFragment, String str) {
        this.fragment = generateFragment;
        this.errorMsg = str;
    }
}
