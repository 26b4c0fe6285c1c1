/*
 * Reloads the view's native ad on every global layout pass, but only while the view's autoLoad
 * flag is set. With autoLoad off, a layout pass does nothing.
 */
package app.ads.nativead;

import android.view.ViewTreeObserver;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import kotlin.jvm.internal.Intrinsics;

public final class NativeRelayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NativeAdUnitView view;

    public NativeRelayoutListener(NativeAdUnitView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        NativeAdUnitView view = this.view;
        Intrinsics.checkNotNullParameter(view, "this$0");
        if (view.autoLoad) {
            view.loadAd();
        }
    }
}
