/*
 * Starts scanning on the scan fragment once an animation ends. The start and repeat callbacks only
 * check that their argument is not null.
 */
package app.generate.listeners;

import android.view.animation.Animation;

import com.brinotix.qr.code.reader.scanner.barcode.fragment.ScanFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScanAnimationListener implements Animation.AnimationListener {

    public final ScanFragment fragment;

    @Override
    public void onAnimationEnd(Animation animation) {
        // The null check runs before startScanning, so a null animation throws and scanning does
        // not start.
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.fragment.startScanning();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public ScanAnimationListener(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }
}
