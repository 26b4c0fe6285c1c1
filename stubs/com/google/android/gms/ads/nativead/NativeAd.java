// Stand-in of Google Mobile Ads (the SDK cannot be had here): a native ad with plain assets, a
// headline, a body naming its ad unit, a call to action and one solid image.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final String body;
    private List<Image> images;

    /**
     * The SDK has no public constructor and serves its assets; here they are fixed text and one
     * solid-colour image.
     */
    public NativeAd(String adUnitId) {
        this.body = "Ad unit " + adUnitId;
        this.images = Collections.singletonList(new Image(new ColorDrawable(Color.rgb(66, 133, 244))));
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return "Open";
    }

    public List<Image> getImages() {
        return images;
    }

    /** Releases the assets; the ad shows nothing after. */
    public void destroy() {
        images = new ArrayList<>();
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
