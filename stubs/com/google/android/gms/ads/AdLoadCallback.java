// Stand-in of Google Mobile Ads (the SDK cannot be had here): the outcome of loading a full-screen
// ad, reported on the main looper.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
