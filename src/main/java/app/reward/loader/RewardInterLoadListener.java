/*
 * Receives the SDK's result for one rewarded interstitial load and applies it to the request and
 * to the loader's shared state. Both outcomes follow the same order: set or clear the ad on the
 * request, refresh the unit list's loaded state, forget the loading record, and only then notify
 * callbacks. Callbacks therefore see a finished state, and a new load for the same request started
 * from inside a callback is not treated as a duplicate.
 */
package app.reward.loader;

import app.ads.AdGms;
import app.ads.AdType;
import app.ads.log.AdLogger;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;

public final class RewardInterLoadListener extends RewardedInterstitialAdLoadCallback {
    public final AdGms request;
    public final RewardInterLoader loader;

    public RewardInterLoadListener(AdGms request, RewardInterLoader loader) {
        this.request = request;
        this.loader = loader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "p0");

        AdType adType = AdType.REWARD_INTER;
        AdGms adRequest = request;
        AdLogger.logError("Global Action: failed to load", adType, adRequest.key, adRequest.resolveId(), error);
        // Cleared so the request holds no interstitial ad after a failed load.
        request.setRewardInterAd(null);
        // The first getValue builds the unit list through the loader's lazy initializer.
        loader.unitList.getValue().updateLoaded(request);
        loader.getLoadingAds().forget(request);
        loader.getLoadCallbacks().notifyCallbacks(request, false);
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        AdType adType = AdType.REWARD_INTER;
        AdGms adRequest = request;
        AdLogger.logAction("Global Action: loaded", adType, adRequest.key, adRequest.resolveId());
        request.setRewardInterAd(ad);
        loader.unitList.getValue().updateLoaded(request);
        loader.getLoadingAds().forget(request);
        loader.getLoadCallbacks().notifyCallbacks(request, true);
    }
}
