// Stand-in of Google Mobile Ads (the SDK cannot be had here): what the full-screen formats share.
// Showing an ad starts the plain AdActivity, which reports shown, then dismissed when it is
// closed; an ad shows once, a second show fails.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class FullScreenAd {
    /** The ad handed to the AdActivity that is starting. */
    private static FullScreenAd starting;

    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(Activity activity) {
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(StandIn.ERROR_CODE_INVALID_REQUEST, "The ad has already been shown.", StandIn.DOMAIN));
            }
            return;
        }
        shown = true;
        starting = this;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    /** The callback of the ad that the AdActivity now shows (null when none or none set). */
    public static FullScreenContentCallback takeStarting() {
        FullScreenAd ad = starting;
        starting = null;
        return ad == null ? null : ad.callback;
    }
}
