// Stand-in of Google Mobile Ads (the SDK cannot be had here): the events of a banner (AdView) and
// of a native ad load (AdLoader).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
