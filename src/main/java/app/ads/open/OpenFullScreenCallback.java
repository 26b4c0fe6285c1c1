/*
 * Follows an app-open ad's full-screen lifecycle through the shared AdCallback.Flags.shown flag,
 * which is set when the ad appears and cleared when it is dismissed or fails to show.
 */
package app.ads.open;

import app.ads.log.AdLogger;
import app.ads.AdGms;
import app.ads.AdType;
import com.tordazo.supremo.supremo.units.open.OpenAdUnitImp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class OpenFullScreenCallback extends FullScreenContentCallback {
    public final AdGms ad;
    public final OpenAdUnitImp openAdUnit;

    public OpenFullScreenCallback(AdGms adGms, OpenAdUnitImp openAdUnitImp) {
        this.ad = adGms;
        this.openAdUnit = openAdUnitImp;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdCallback.Flags.shown = false;
        // After dismissal the used ad is dropped from the AdGms and new loads start with the no-op
        // callback, so a later show can find one ready; the show is logged only at this point.
        this.ad.setAppOpenAd(null);
        OpenLoader.load((OpenLoader) this.openAdUnit.openLoader.getValue(), null, 1);
        AdLogger.logShow("Global Action: show", AdType.OPEN, this.ad.key);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        AdCallback.Flags.shown = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdCallback.Flags.shown = true;
    }
}
