package app.supremo.ads;

import kotlin.LazyKt;
import app.ads.AdGms;
import app.ads.AdLoadRegistry;
import ads.interstitial.loader.AdStateStore;


import kotlin.Lazy;

/**
 * Each service is created on the first call to its getter. The same instance is returned
 * afterwards, for each ServiceLocator instance.
 */
public class ServiceLocator {

    public final Lazy loadCallbacks = LazyKt.lazy(() -> new AdLoadRegistry());

    public final Lazy loadingAds = LazyKt.lazy(() -> new AdStateStore());

    public final Lazy requestFactory = LazyKt.lazy(() -> new AdRequestFactory());

    public final AdRequestFactory getRequestFactory() {
        return (AdRequestFactory) this.requestFactory.getValue();
    }

    public final AdLoadRegistry getLoadCallbacks() {
        return (AdLoadRegistry) this.loadCallbacks.getValue();
    }

    public final AdStateStore getLoadingAds() {
        return (AdStateStore) this.loadingAds.getValue();
    }

    /**
     * The outcome of one interstitial request: loaded, not loaded yet, or not to be had (unknown
     * key or a failed load).
     */
    public interface Listener {
        void onLoaded(AdGms adGms);

        void onNotLoaded();

        void onNotFound();
    }
}
