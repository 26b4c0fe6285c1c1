package app.ads.nativead;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NativeAdAssigner extends Lambda<Unit> implements Function1<NativeAd, Unit> {
    public final NativeAdUnitView view;

    public NativeAdAssigner(NativeAdUnitView view) {
        super(1);
        this.view = view;
    }

    /**
     * destroy() is called on the previous ad before replacement, even when the same ad instance is
     * passed again.
     */
    @Override
    public Unit invoke(NativeAd nativeAd) {
        NativeAd previous = this.view.nativeAd;
        if (previous != null) {
            previous.destroy();
        }
        this.view.nativeAd = nativeAd;
        return Unit.INSTANCE;
    }
}
