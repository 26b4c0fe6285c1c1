/*
 * Finishes one interstitial load for an ad item. On success the loaded ad is stored on the item;
 * on failure the error is logged and the stored ad is cleared. Either way the unit list is
 * refreshed, the item leaves the loader's loading set, and the registered callbacks get the
 * result.
 */
package ads.interstitial.loader;

import app.ads.log.AdLogger;
import app.ads.AdGms;
import app.ads.AdType;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Gets the outcome of one InterstitialAd.load for adItem.
 */
public final class InterLoadCallback extends InterstitialAdLoadCallback {
    public final AdGms adItem;
    public final InterLoader loader;

    public InterLoadCallback(AdGms adGms, InterLoader interLoader) {
        this.adItem = adGms;
        this.loader = interLoader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdType adType = AdType.INTERSTITIAL;
        AdLogger.logError("Global Action: failed to load", adType, this.adItem.key, this.adItem.resolveId(), loadAdError);
        this.adItem.setInterstitialAd(null);
        this.loader.getInterList().updateLoaded(this.adItem);
        // The item is forgotten before callbacks run, so a callback that asks for the same item
        // again starts a fresh load instead of being skipped as already in progress.
        this.loader.getLoadingAds().forget(this.adItem);
        this.loader.getLoadCallbacks().notifyCallbacks(this.adItem, false);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdType adType = AdType.INTERSTITIAL;
        AdLogger.logInfo("Global Action: loaded", adType, this.adItem.key, this.adItem.resolveId());
        this.adItem.setInterstitialAd(interstitialAd);
        this.loader.getInterList().updateLoaded(this.adItem);
        this.loader.getLoadingAds().forget(this.adItem);
        this.loader.getLoadCallbacks().notifyCallbacks(this.adItem, true);
    }
}
