package app.ads.nativead;

import app.ads.AdGms;
import app.ads.AdType;
import app.supremo.core.AdLogger;

/**
 * Success callback for one native load of adItem through loader.
 */
public final class NativeLoadedHandler implements f.g.b.d.a.d0.b.c {
    public final AdLoader loader;
    public final AdGms adItem;

    public NativeLoadedHandler(AdGms adItem, AdLoader loader) {
        this.adItem = adItem;
        this.loader = loader;
    }

    @Override
    public final void a(f.g.b.d.a.d0.b nativeAd) {
        AdGms item = adItem;
        AdLoader loader = this.loader;

        AdLogger logger = AdLogger.instance;
        AdLogger.log("Global Action: loaded", AdType.NATIVE, item.key, item.resolveId());

        // Same order as the failure path: store the ad, update the holder, notify callbacks, then
        // clear the loading mark.
        item.setNativeAd(nativeAd);
        loader.getHolder().update(item);
        loader.getStorage().notifyResult(item, true);
        loader.getAdCache().finishLoading(item);
    }
}
