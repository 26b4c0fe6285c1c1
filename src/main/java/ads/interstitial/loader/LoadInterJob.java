package ads.interstitial.loader;

import kotlin.ResultKt;
import app.ads.log.AdLogger;
import app.ads.AdGms;
import app.ads.AdLoadCallback;
import app.ads.AdType;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body for InterLoader.loadInter. It registers the callback, then starts a load unless
 * the item is already in the loading set.
 */
@DebugMetadata(c = "com.adkit.supremo.supremo.units.inter.InterLoader$loadInter$3", f = "InterLoader.kt", l = {}, m = "invokeSuspend")
public final class LoadInterJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoadCallback callback;
    public final AdGms gms;
    public final InterLoader loader;

    public LoadInterJob(AdLoadCallback callback, InterLoader interLoader, AdGms gms, Continuation<? super LoadInterJob> completion) {
        super(2, (Continuation) completion);
        this.callback = callback;
        this.loader = interLoader;
        this.gms = gms;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadInterJob(this.callback, this.loader, this.gms, (Continuation) completion);
    }

    @Override
    public Object invoke(Object first, Object second) {
        Continuation continuation = (Continuation) second;
        AdLoadCallback callback = this.callback;
        InterLoader interLoader = this.loader;
        AdGms gms = this.gms;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        if (callback != null) {
            interLoader.getLoadCallbacks().addCallback(gms, callback);
        }
        if (!interLoader.getLoadingAds().isRecorded(gms)) {
            AdLogger.logInfo("Global Action: start load", AdType.INTERSTITIAL, gms.key, gms.resolveId());
            interLoader.getLoadingAds().record(gms);
            String resolveId = gms.resolveId();
            InterstitialAd.load(interLoader.context, resolveId, interLoader.getRequestFactory().buildAdRequest(), new InterLoadCallback(gms, interLoader));
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        AdLoadCallback adLoadCallback = this.callback;
        // Registered before the loading check, so a caller is registered whether or not this call
        // starts the load.
        if (adLoadCallback != null) {
            this.loader.getLoadCallbacks().addCallback(this.gms, adLoadCallback);
        }
        // The loading set guards against duplicate loads: an item already in it does not start a
        // second request.
        if (!this.loader.getLoadingAds().isRecorded(this.gms)) {
            AdType adType = AdType.INTERSTITIAL;
            AdLogger.logInfo("Global Action: start load", adType, this.gms.key, this.gms.resolveId());
            // Added before InterstitialAd.load, so a call that arrives while this load is running
            // finds the item in the loadingAds.
            this.loader.getLoadingAds().record(this.gms);
            String resolveId = this.gms.resolveId();
            InterLoader interLoader = this.loader;
            InterstitialAd.load(interLoader.context, resolveId, interLoader.getRequestFactory().buildAdRequest(), new InterLoadCallback(this.gms, this.loader));
        }
        return Unit.INSTANCE;
    }
}
