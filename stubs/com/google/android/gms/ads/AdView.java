// Stand-in of Google Mobile Ads (the SDK cannot be had here): a banner, a plain view that says
// "Ad" once its ad has loaded (a non-empty ad unit id loads; an empty one fails). A loaded banner
// reports loaded, then its impression.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.internal.StandIn;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * A second call just overwrites the value here; the SDK's AdView throws IllegalStateException,
     * as it does for a second setAdSize.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * An unset size or ad unit id passes here; the SDK's loadAd throws IllegalStateException
     * unless both are set.
     */
    public void loadAd(AdRequest adRequest) {
        StandIn.load(adUnitId, new StandIn.Outcome() {
            @Override
            public void loaded() {
                showAd();
                if (adListener != null) {
                    adListener.onAdLoaded();
                    adListener.onAdImpression();
                }
            }

            @Override
            public void failed(LoadAdError error) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    private void showAd() {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.LTGRAY);
        int height = adSize == null || adSize.getHeight() <= 0 ? LayoutParams.WRAP_CONTENT : Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
