/*
 * Five HashMaps, one per ad format, each mapping an ad id string to a loaded ad. AdGms reads and
 * writes them under its gmsIdApi, so entries sharing that id share ads. The maps have no locking
 * of their own.
 */
package app.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.HashMap;

public final class GmsCache {
    public final HashMap<String, InterstitialAd> interstitialAds;
    public final HashMap<String, RewardedAd> rewardAds;
    public final HashMap<String, RewardedInterstitialAd> rewardInterAds;
    public final HashMap<String, AppOpenAd> appOpenAds;
    public final HashMap<String, NativeAd> nativeAds;

    public GmsCache() {
        this.interstitialAds = new HashMap<>();
        this.rewardAds = new HashMap<>();
        this.rewardInterAds = new HashMap<>();
        this.appOpenAds = new HashMap<>();
        this.nativeAds = new HashMap<>();
    }
}
