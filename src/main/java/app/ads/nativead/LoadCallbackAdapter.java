/*
 * Adapts a two-argument function to AdLoadCallback, so loadAllAds can pass a plain action where
 * loadAd expects a callback. Each result goes through unchanged as the ad item and whether it
 * loaded.
 */
package app.ads.nativead;

import app.ads.AdGms;
import app.ads.AdLoadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoadCallbackAdapter implements AdLoadCallback {
    public final Function2<AdGms, Boolean, Unit> action;

    public LoadCallbackAdapter(Function2<? super AdGms, ? super Boolean, Unit> action) {
        this.action = (Function2<AdGms, Boolean, Unit>) action;
    }

    @Override
    public void onResult(AdGms nativeModel, boolean isLoaded) {
        Intrinsics.checkNotNullParameter(nativeModel, "nativeModel");
        action.invoke(nativeModel, isLoaded);
    }
}
