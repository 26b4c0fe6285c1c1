/*
 * Coroutine body that starts an app-open ad load for one AdGms on behalf of OpenLoader.load. It
 * first queues the optional result callback under that ad. Then, only if no load is already
 * recorded for the ad, it records one and calls AppOpenAd.load with a LoadListener, which later
 * clears the record and reports the result to the queued callbacks. invoke and create each build a
 * fresh instance that carries the same callback, loader and ad.
 */
package app.ads.open;

import kotlin.ResultKt;
import app.supremo.ads.ServiceLocator;
import app.ads.log.AdLogger;
import app.ads.AdGms;
import app.ads.AdType;
import app.ads.AdLoadCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.tordazo.supremo.supremo.units.open.OpenLoader$loadOpen$1", f = "OpenLoader.kt", l = {}, m = "invokeSuspend")
public final class LoadOpenAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoadCallback callback;
    public final OpenLoader loader;
    public final AdGms ad;

    public LoadOpenAction(AdLoadCallback loadResultCallback, OpenLoader openLoader, AdGms adGms, Continuation<? super LoadOpenAction> continuation) {
        // The arity of 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.ad = adGms;
        this.loader = openLoader;
        this.callback = loadResultCallback;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new LoadOpenAction(this.callback, this.loader, this.ad, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoadOpenAction loadOpenAction = new LoadOpenAction(this.callback, this.loader, this.ad, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) loadOpenAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AdLoadCallback loadResultCallback = this.callback;
        // With a null callback nothing is queued, but the load check below still runs.
        if (loadResultCallback != null) {
            ServiceLocator openLoader = this.loader;
            AdGms adGms = this.ad;

            openLoader.getLoadCallbacks().addCallback(adGms, loadResultCallback);
        }

        // A second request for the same ad while a load is in flight only adds its callback and
        // relies on the pending LoadListener to report back, so one ad never has two concurrent
        // loads from this path.
        if (!this.loader.getLoadingAds().isRecorded(this.ad)) {
            AdLogger.logAction("Global Action: start load", AdType.OPEN, this.ad.key, this.ad.resolveId());

            this.loader.getLoadingAds().record(this.ad);
            String resolveId = this.ad.resolveId();

            OpenLoader openLoader = this.loader;

            AppOpenAd.load(openLoader.context, resolveId, openLoader.getRequestFactory().buildAdRequest(), 1, new LoadListener(this.ad, this.loader));
        }
        return Unit.INSTANCE;
    }
}
