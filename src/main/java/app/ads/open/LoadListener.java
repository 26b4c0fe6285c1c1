/*
 * Receives the outcome of one app-open ad load for a single AdGms and writes it back into the
 * OpenLoader's shared state. On either outcome it logs, stores the loaded AppOpenAd or null on the
 * ad, passes the ad to the model's updateLoaded, removes the ad from the loading record and calls
 * notifyCallbacks with the success flag, in that order.
 */
package app.ads.open;

import app.ads.log.AdLogger;
import app.ads.AdGms;
import app.ads.AdType;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

public final class LoadListener extends AppOpenAd.AppOpenAdLoadCallback {
  public final AdGms ad;
  public final OpenLoader loader;

  public LoadListener(AdGms adGms, OpenLoader openLoader) {
    this.ad = adGms;
    this.loader = openLoader;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    Intrinsics.checkNotNullParameter(loadAdError, "p0");
    AdLogger.logError("Global Action: failed to load", AdType.OPEN, this.ad.key, this.ad.resolveId(), loadAdError);

    this.ad.setAppOpenAd(null);
    this.loader.getModel().updateLoaded(this.ad);
    // Dropping the in-flight record is what lets a later LoadOpenAction start a new request for
    // this ad, since it skips ads still recorded as loading.
    this.loader.getLoadingAds().forget(this.ad);
    this.loader.getLoadCallbacks().notifyCallbacks(this.ad, false);
  }

  @Override
  public void onAdLoaded(AppOpenAd appOpenAd) {
    Intrinsics.checkNotNullParameter(appOpenAd, "p0");
    AdLogger.logAction("Global Action: loaded", AdType.OPEN, this.ad.key, this.ad.resolveId());

    this.ad.setAppOpenAd(appOpenAd);
    this.loader.getModel().updateLoaded(this.ad);
    this.loader.getLoadingAds().forget(this.ad);
    this.loader.getLoadCallbacks().notifyCallbacks(this.ad, true);
  }
}
