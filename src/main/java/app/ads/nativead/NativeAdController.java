/*
 * Contract for a native ad source used by a view: check whether a unit id can be loaded, start a
 * load that reports the ad and the started job through two callbacks, and reset its state.
 */
package app.ads.nativead;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public interface NativeAdController {
    void reset();
    boolean canLoad(String unitId);
    void load(NativeAdUnitView view, String unitId, Function1<? super NativeAd, Unit> onLoaded, Function1<? super CoroutineScope, Unit> onJobStarted);
}
