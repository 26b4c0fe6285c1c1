/*
 * Success path of a native load. It stores the delivered ad on the item, updates the holder,
 * notifies registered callbacks with true and removes the item's loading mark. These are the same
 * steps, in the same order, that the failure listener runs with a null ad and false.
 */
package app.ads.nativead;

import app.ads.AdGms;
import app.ads.AdType;
import app.ads.log.AdLogger;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final AdLoader loader;
    public final AdGms adItem;

    public NativeLoadedHandler(AdGms adItem, AdLoader loader) {
        this.adItem = adItem;
        this.loader = loader;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdGms item = adItem;
        AdLoader loader = this.loader;

        AdLogger.log("Global Action: loaded", AdType.NATIVE, item.key, item.resolveId());

        item.setNativeAd(nativeAd);
        loader.getHolder().updateLoaded(item);
        loader.getLoadCallbacks().notifyCallbacks(item, true);
        loader.getLoadingAds().forget(item);
    }
}
