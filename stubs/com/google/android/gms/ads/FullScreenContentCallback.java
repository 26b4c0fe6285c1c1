// Stand-in of Google Mobile Ads (the SDK cannot be had here): the events of a full-screen ad,
// reported by the stand-in AdActivity and the show call.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
