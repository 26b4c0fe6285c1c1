/*
 * Coroutine body that starts a rewarded interstitial load for one ad request. It registers the
 * caller's callback, if any, with the loader's callback registry, and then starts an SDK load only
 * when the request is not already recorded as loading. Repeated calls during a pending load
 * therefore attach their callbacks to that one load instead of starting another.
 * RewardInterLoadListener clears the loading record and notifies the callbacks when the load ends.
 * invoke and invokeSuspend run the same steps.
 */
package app.reward.loader;

import kotlin.ResultKt;
import app.ads.AdGms;
import app.ads.AdLoadCallback;
import app.ads.AdType;
import app.supremo.ads.ServiceLocator;
import app.ads.log.AdLogger;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.tordazo.supremo.supremo.units.reward.RewardInterLoader$loadReward$1", f = "RewardInterLoader.kt", l = {}, m = "invokeSuspend")
public final class RewardInterLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Optional callback; when it is null the load is still started or joined, but no callback is
    // registered for its result.
    public final AdLoadCallback callback;
    public final RewardInterLoader loader;
    // The request being loaded; it is also the key for the loading record and the callback
    // registry.
    public final AdGms request;

    // Arity 2 matches the coroutine block's (scope, continuation) shape.
    public RewardInterLoadCoroutine(AdLoadCallback adLoadCallback, RewardInterLoader rewardInterLoader, AdGms adGms, Continuation<? super RewardInterLoadCoroutine> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.callback = adLoadCallback;
        this.loader = rewardInterLoader;
        this.request = adGms;
    }

    // Runs the load directly instead of going through create()/invokeSuspend().
    @Override
    public Object invoke(Object scope, Object completion) {
        AdLoadCallback adLoadCallback = this.callback;
        RewardInterLoader rewardInterLoader = this.loader;
        AdGms adGms = this.request;
        Continuation<Object> continuation = (Continuation<Object>) ((Continuation) completion);
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // Registering comes before the loading check, so a caller that joins a load already in
        // flight still gets its result.
        if (adLoadCallback != null) {
            rewardInterLoader.getLoadCallbacks().addCallback(adGms, adLoadCallback);
        }
        // Deduplication: if this request is already recorded, no second SDK load is made and the
        // callback above waits on the pending one.
        if (!rewardInterLoader.getLoadingAds().isRecorded(adGms)) {
            AdLogger.logAction("Global Action: start load", AdType.REWARD_INTER, adGms.key, adGms.resolveId());
            // Recorded before the SDK call so that a call arriving during the load sees it as
            // pending; the listener forgets it on success and on failure.
            rewardInterLoader.getLoadingAds().record(adGms);
            String adUnitId = adGms.resolveId();
            // The listener gets the same request and loader, so the result is stored on this
            // request and this loader's shared state is updated.
            RewardedInterstitialAd.load(rewardInterLoader.context, adUnitId, rewardInterLoader.getRequestFactory().buildAdRequest(), new RewardInterLoadListener(adGms, rewardInterLoader));
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume is rethrown before any callback is registered or any load starts.
        ResultKt.throwOnFailure(result);
        AdLoadCallback adLoadCallback = this.callback;
        if (adLoadCallback != null) {
            ServiceLocator rewardInterLoader = this.loader;
            AdGms adGms = this.request;
            rewardInterLoader.getLoadCallbacks().addCallback(adGms, adLoadCallback);
        }
        if (!this.loader.getLoadingAds().isRecorded(this.request)) {
            AdType adType = AdType.REWARD_INTER;
            AdGms currentRequest = this.request;
            AdLogger.logAction("Global Action: start load", adType, currentRequest.key, currentRequest.resolveId());
            this.loader.getLoadingAds().record(this.request);
            String adUnitId = this.request.resolveId();
            RewardInterLoader currentLoader = this.loader;
            RewardedInterstitialAd.load(currentLoader.context, adUnitId, currentLoader.getRequestFactory().buildAdRequest(), new RewardInterLoadListener(this.request, this.loader));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets a fresh instance with the same callback, loader and request bound to
        // its own completion.
        return (Continuation<Unit>) (Continuation) new RewardInterLoadCoroutine(this.callback, this.loader, this.request, (Continuation<Object>) completion);
    }
}
