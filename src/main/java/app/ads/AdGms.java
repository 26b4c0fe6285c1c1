/*
 * Describes one ad slot of a unit: two ids, its unit type, the owning unit's key and an index.
 * Loaded ad objects are not held in fields. Each getter and setter goes to the process-wide
 * GmsCache from AdGlobals, keyed by gmsIdApi, so two entries with the same API id see the same
 * ads. resolveId gives the id that AdGmsManager and AdLoadRegistry use to match entries, and that
 * id can differ from the cache key.
 */
package app.ads;

import app.supremo.ads.AdGlobals;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import app.coroutines.AppCoroutines;
import kotlin.jvm.internal.Intrinsics;

public final class AdGms {
    /**
     * This is the cache key for every ad getter and setter below.
     */
    public final String gmsIdApi;
    public final String gmsIdLocal;
    public final AdType adUnitType;
    /**
     * This is the key of the owning AdUnitModel, which AdGmsManager uses to look the unit up.
     */
    public final String key;
    public final int index;

    /**
     * AdGmsManager.resetGms sets this, and setNativeAd clears it.
     */
    public boolean consumed;

    public final void setRewardAd(RewardedAd ad) {
        AdGlobals.companion.getGmsCache().rewardAds.put(this.gmsIdApi, ad);
    }


    public final InterstitialAd getInterstitialAd() {
        return AdGlobals.companion.getGmsCache().interstitialAds.get(this.gmsIdApi);
    }

    public final void setInterstitialAd(InterstitialAd ad) {
        AdGlobals.companion.getGmsCache().interstitialAds.put(this.gmsIdApi, ad);
    }

    public final RewardedInterstitialAd getRewardInterAd() {
        return AdGlobals.companion.getGmsCache().rewardInterAds.get(this.gmsIdApi);
    }

    public final void setRewardInterAd(RewardedInterstitialAd ad) {
        AdGlobals.companion.getGmsCache().rewardInterAds.put(this.gmsIdApi, ad);
    }

    public final AppOpenAd getAppOpenAd() {
        return AdGlobals.companion.getGmsCache().appOpenAds.get(this.gmsIdApi);
    }

    public final void setAppOpenAd(AppOpenAd ad) {
        AdGlobals.companion.getGmsCache().appOpenAds.put(this.gmsIdApi, ad);
    }

    public final NativeAd getNativeAd() {
        return AdGlobals.companion.getGmsCache().nativeAds.get(this.gmsIdApi);
    }

    /**
     * Storing any native ad, null included, clears consumed before the cache write.
     */
    public final void setNativeAd(NativeAd ad) {
        consumed = false;
        AdGlobals.companion.getGmsCache().nativeAds.put(this.gmsIdApi, ad);
    }

    public final RewardedAd getRewardAd() {
        return AdGlobals.companion.getGmsCache().rewardAds.get(this.gmsIdApi);
    }

    public AdGms(int index, String gmsIdApi, String gmsIdLocal, AdType adUnitType, String key) {
        Intrinsics.checkNotNullParameter(gmsIdApi, "gmsIdApi");
        Intrinsics.checkNotNullParameter(gmsIdLocal, "gmsIdLocal");
        Intrinsics.checkNotNullParameter(adUnitType, "adUnitType");
        Intrinsics.checkNotNullParameter(key, "key");
        this.index = index;
        this.gmsIdApi = gmsIdApi;
        this.gmsIdLocal = gmsIdLocal;
        this.adUnitType = adUnitType;
        this.key = key;
    }

    // In debug mode the unit type's id is used; otherwise the API id, falling back to the local one.
    public final String resolveId() {
        // Example: outside debug mode, a non-empty gmsIdApi is returned as is and an empty one
        // gives gmsIdLocal. gmsIdApi cannot be null here because the constructor rejects null.
        AppCoroutines flags = AppCoroutines.INSTANCE;
        return (flags.isDebug() && flags.isDebug()) ? adUnitType.debugId : !(gmsIdApi == null || gmsIdApi.length() == 0) ? gmsIdApi : gmsIdLocal;
    }

    @Override
    public String toString() {
        // Each ad is read from the shared cache at call time, so the text reflects the cache now,
        // not a snapshot taken at construction.
        StringBuilder s = new StringBuilder("AdGms(index=");
        s.append(index);
        s.append(", gmsIdApi='");
        s.append(gmsIdApi);
        s.append("', gmsIdLocal='");
        s.append(gmsIdLocal);
        s.append("', adUnitType=");
        s.append(adUnitType);
        s.append(", key='");
        s.append(key);
        s.append("', interstitialAd=");
        s.append(getInterstitialAd());
        s.append(", rewardAd=");
        s.append(getRewardAd());
        s.append(", appOpenAd=");
        s.append(getAppOpenAd());
        s.append(", nativeAd=");
        s.append(getNativeAd());
        s.append(", id=");
        s.append(resolveId());
        s.append(')');
        return s.toString();
    }
}
