// Stand-in of Google Mobile Ads (the SDK cannot be had here): a rewarded ad. A non-empty ad unit id
// loads, an empty one fails. The app shows none, so it has no show call.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.FullScreenAd;
import com.google.android.gms.ads.internal.StandIn;

/**
 * Has no show call, unlike the SDK's show(Activity, OnUserEarnedRewardListener).
 */
public abstract class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        StandIn.load(adUnitId, new RewardedAd() {
        }, loadCallback);
    }
}
