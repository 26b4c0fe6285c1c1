// Stand-in of Google Mobile Ads (the SDK cannot be had here): the shared load rule of every ad
// format. A request with a non-empty ad unit id succeeds, an empty one fails with a LoadAdError;
// either outcome is reported on the main looper, as the SDK reports it.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class StandIn {
    public static final String DOMAIN = "com.google.android.gms.ads";
    /** The code the SDK gives an invalid request. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /** The two outcomes of a load. */
    public interface Outcome {
        void loaded();

        void failed(LoadAdError error);
    }

    private StandIn() {
    }

    public static void load(String adUnitId, Outcome outcome) {
        // Only a null or empty ad unit id fails here; the SDK sends a request, so a well-formed id
        // can still fail there, for example with no fill.
        final boolean ok = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                outcome.loaded();
            } else {
                outcome.failed(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id: empty", DOMAIN));
            }
        });
    }

    /** Loads a full-screen ad: the callback gets {@code ad} or the error. */
    public static <T> void load(String adUnitId, T ad, AdLoadCallback<T> callback) {
        load(adUnitId, new Outcome() {
            @Override
            public void loaded() {
                callback.onAdLoaded(ad);
            }

            @Override
            public void failed(LoadAdError error) {
                callback.onAdFailedToLoad(error);
            }
        });
    }
}
