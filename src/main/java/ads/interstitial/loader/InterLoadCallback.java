package ads.interstitial.loader;

import app.ads.log.AdLogger;
import app.ads.AdGms;
import app.ads.AdType;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Gets the outcome of one InterstitialAd.load for $adItem.
 */
public final class InterLoadCallback extends InterstitialAdLoadCallback {
    public final AdGms $adItem;
    public final InterLoader this$0;

    public InterLoadCallback(AdGms adGms, InterLoader interLoader) {
        this.$adItem = adGms;
        this.this$0 = interLoader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError p0) {
        AdLogger instance = AdLogger.instance;
        AdType adType = AdType.INTERSTITIAL;
        AdLogger.logError("Global Action: failed to load", adType, this.$adItem.key, this.$adItem.resolveId(), p0);
        // Clearing the ad makes the item read as not loaded, so it counts as needing a load again.
        this.$adItem.setInterstitialAd(null);
        this.this$0.getInterList().updateLoaded(this.$adItem);
        this.this$0.getLoadingAds().forget(this.$adItem);
        // Both lists are updated before storage is notified, so anything that reacts to the result
        // sees the item's new state.
        this.this$0.getLoadCallbacks().notifyCallbacks(this.$adItem, false);
    }

    @Override
    public void onAdLoaded(InterstitialAd p0) {
        AdLogger instance = AdLogger.instance;
        AdType adType = AdType.INTERSTITIAL;
        AdLogger.logInfo("Global Action: loaded", adType, this.$adItem.key, this.$adItem.resolveId());
        this.$adItem.setInterstitialAd(p0);
        this.this$0.getInterList().updateLoaded(this.$adItem);
        this.this$0.getLoadingAds().forget(this.$adItem);
        // Same order as the failure path: store the ad, update both lists, then notify.
        this.this$0.getLoadCallbacks().notifyCallbacks(this.$adItem, true);
    }
}
