/*
 * Starts a scan at once on each click through the fragment's triggerScan; unlike the debounced
 * listener it neither reads nor updates lastScanTime.
 */
package app.generate.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.fragment.ScanFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScanTriggerClickListener implements View.OnClickListener {
    public final ScanFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.triggerScan();
    }

    public ScanTriggerClickListener(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }
}
