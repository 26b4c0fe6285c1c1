package ads.interstitial.loader;

import kotlinx.coroutines.JobKt;
import java.util.concurrent.CancellationException;
import app.ads.AdGms;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.ads.AdType;
import app.ads.log.AdLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bound to one ad and key. A dismissal and a failure to show end the show the same way, except for
 * the reported result.
 * A failure to show also cancels the timeout job.
 */
public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final InterstitialAds interstitialAds;
    public final Function1<Boolean, Unit> onResult;
    public final AdGms adModel;
    public final String key;

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAds ads = interstitialAds;
        ads.dismissDialog();
        InterPresenter.PresenterState.showing = false;
        // The result is reported before the ad is marked shown and the reload starts.
        onResult.invoke(Boolean.TRUE);
        InterLoader loader = interstitialAds.getLoader();
        AdGms interModel = adModel;
        loader.getInterList().resetGms(interModel);
        interstitialAds.destroy();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        InterstitialAds ads = interstitialAds;
        ads.dismissDialog();
        InterPresenter.PresenterState.showing = false;
        JobKt.cancelChildren(interstitialAds.scope.getCoroutineContext(), (CancellationException) null);
        onResult.invoke(Boolean.FALSE);
        InterLoader loader = interstitialAds.getLoader();
        AdGms interModel = adModel;
        loader.getInterList().resetGms(interModel);
        interstitialAds.destroy();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cancels the pending timeout job, then raises the flag that makes showAd refuse
        // interstitials until a dismissal or a failure to show clears it.
        JobKt.cancelChildren(interstitialAds.scope.getCoroutineContext(), (CancellationException) null);
        interstitialAds.dismissDialog();
        AdLogger.log("Global Action: show", AdType.INTERSTITIAL, key);
        InterPresenter.PresenterState.showing = true;
    }

    public InterstitialShowCallback(InterstitialAds interstitialAds, Function1<? super Boolean, Unit> onResult, AdGms adModel, String key) {
        super();
        this.interstitialAds = interstitialAds;
        this.onResult = (Function1<Boolean, Unit>) onResult;
        this.adModel = adModel;
        this.key = key;
    }
}
