/*
 * Shows a chosen app-open ad: it attaches an OpenFullScreenCallback to the loaded ad, then shows
 * it on the current activity if availability still allows it and an activity is held.
 */
package app.ads.open;

import android.app.Activity;

import app.supremo.availability.SupremoAvailability;
import app.ads.AdGms;
import com.tordazo.supremo.supremo.units.open.OpenAdUnitImp;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

public final class OpenLoadedListener implements OpenLoader.OnReadyCallback {
    public final OpenAdUnitImp openAdUnit;

    public OpenLoadedListener(OpenAdUnitImp openAdUnitImp) {
        this.openAdUnit = openAdUnitImp;
    }

    @Override
    public void onReady(AdGms ad) {
        Intrinsics.checkNotNullParameter(ad, "open");
        OpenFullScreenCallback openFullScreenCallback = new OpenFullScreenCallback(ad, this.openAdUnit);
        AppOpenAd appOpenAd = ad.getAppOpenAd();
        // The callback is attached before show so that the shown flag is set and cleared around
        // the display; if no ad is loaded, this step is skipped.
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(openFullScreenCallback);
        }
        // canShow is checked again here, apart from ShowAdAction's checks. If it fails or no
        // activity is held, nothing clears the loaded ad, so it stays available.
        if (ad.getAppOpenAd() != null && ((SupremoAvailability) this.openAdUnit.availability.getValue()).canShow()) {
            Activity activity = this.openAdUnit.appLifecycle.activityHolder.activity;
            if (activity != null) {
                AppOpenAd shownAd = ad.getAppOpenAd();
                if (shownAd != null) {
                    shownAd.show(activity);
                }
            }
        }
    }
}
