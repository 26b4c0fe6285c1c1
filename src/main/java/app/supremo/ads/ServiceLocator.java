package app.supremo.ads;

import app.ads.AdGms;
import app.ads.AdLoadRegistry;
import ads.interstitial.loader.AdStateStore;

import f.j.a.ColorPickerUtils;

import kotlin.Lazy;

/**
 * Each service is created on the first call to its getter. The same instance is returned
 * afterwards, for each ServiceLocator instance.
 */
public class ServiceLocator {

    public final Lazy storage = ColorPickerUtils.lazy(() -> new AdLoadRegistry());

    public final Lazy adCache = ColorPickerUtils.lazy(() -> new AdStateStore());

    public final Lazy requestFactory = ColorPickerUtils.lazy(() -> new AdRequestFactory());

    public final AdRequestFactory getRequestFactory() {
        return (AdRequestFactory) this.requestFactory.getValue();
    }

    public final AdLoadRegistry getStorage() {
        return (AdLoadRegistry) this.storage.getValue();
    }

    public final AdStateStore getAdCache() {
        return (AdStateStore) this.adCache.getValue();
    }

    /**
     * Three callbacks: an event carrying an AdGms, a failure and a success.
     */
    public interface Listener {
        void onEvent(AdGms adGms);

        void onFailure();

        void onSuccess();
    }
}
