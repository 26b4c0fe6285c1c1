/*
 * Starts a scan only when at least 3000 ms have passed since the last accepted one, using the
 * fragment's lastScanTime as the shared state.
 */
package app.generate.listeners;

import android.os.SystemClock;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.fragment.ScanFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScanDebounceClickListener implements View.OnClickListener {
    public final ScanFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Long lastScanTime = fragment.lastScanTime;
        Intrinsics.checkNotNull(lastScanTime);
        // Example: last scan at 10000 ms and a click at 12500 give 2500, so the click is ignored;
        // a click at 13000 passes. lastScanTime must be non-null or the check above throws.
        if (elapsedRealtime - lastScanTime >= 3000) {
            fragment.lastScanTime = SystemClock.elapsedRealtime();
            fragment.triggerScan();
        }
    }

    public ScanDebounceClickListener(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }
}
