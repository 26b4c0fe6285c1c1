// Stand-in of Google Mobile Ads (the SDK cannot be had here): an interstitial. A non-empty ad unit
// id loads (an empty one fails); show starts the plain AdActivity, which reports shown, then
// dismissed when it is closed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.FullScreenAd;
import com.google.android.gms.ads.internal.StandIn;

public abstract class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // The context and the request are ignored; the outcome rests only on the ad unit id.
        StandIn.load(adUnitId, new InterstitialAd() {
        }, loadCallback);
    }

    public void show(Activity activity) {
        present(activity);
    }
}
