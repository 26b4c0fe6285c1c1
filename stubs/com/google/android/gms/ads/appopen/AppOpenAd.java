// Stand-in of Google Mobile Ads (the SDK cannot be had here): an app open ad. A non-empty ad unit
// id loads (an empty one fails; the orientation changes nothing); show starts the plain
// AdActivity, which reports shown, then dismissed when it is closed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.FullScreenAd;
import com.google.android.gms.ads.internal.StandIn;

public abstract class AppOpenAd extends FullScreenAd {
    /**
     * The request is ignored here; the SDK sends it with the load.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAdLoadCallback loadCallback) {
        StandIn.load(adUnitId, new AppOpenAd() {
        }, loadCallback);
    }

    public void show(Activity activity) {
        present(activity);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
