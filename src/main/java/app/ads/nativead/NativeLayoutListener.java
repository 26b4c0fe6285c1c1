/*
 * Global layout listener bound to a native ad view. On each layout pass it only checks that the
 * captured view is non-null.
 */
package app.ads.nativead;

import android.view.ViewTreeObserver;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import kotlin.jvm.internal.Intrinsics;

public final class NativeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NativeAdUnitView view;

    public NativeLayoutListener(NativeAdUnitView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        NativeAdUnitView view = this.view;
        Intrinsics.checkNotNullParameter(view, "this$0");
    }
}
