/*
 * Forwards each click straight to the fragment's toggleScan, with no debounce or state of its own;
 * the fragment reference is fixed at construction.
 */
package app.generate.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.fragment.ScanFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScanToggleClickListener implements View.OnClickListener {
    public final ScanFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.toggleScan();
    }

    public ScanToggleClickListener(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }
}
