package app.ads;

import java.util.HashMap;

/**
 * Loaded ads by type, keyed by API ad id. AdGms keeps none itself and reads and writes these maps.
 */
public final class GmsCache {
    public final HashMap<String, f.g.b.d.a.b0.a> interstitialAds;
    public final HashMap<String, f.g.b.d.a.g0.b> rewardAds;
    public final HashMap<String, f.g.b.d.a.h0.a> bannerAds;
    public final HashMap<String, f.g.b.d.a.v.a> appOpenAds;
    public final HashMap<String, f.g.b.d.a.d0.b> nativeAds;

    public GmsCache() {
        this.interstitialAds = new HashMap<>();
        this.rewardAds = new HashMap<>();
        this.bannerAds = new HashMap<>();
        this.appOpenAds = new HashMap<>();
        this.nativeAds = new HashMap<>();
    }
}
