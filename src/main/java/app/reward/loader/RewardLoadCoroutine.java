/*
 * Coroutine body that starts a rewarded ad load for one request. It first adds the optional caller
 * callback to the loader's registry for that request, and then starts an SDK load unless the
 * request is already recorded as loading, so concurrent requests for the same ad share one pending
 * load. RewardLoadListener later clears the record and notifies the callbacks. invoke and
 * invokeSuspend carry out identical steps.
 */
package app.reward.loader;

import kotlin.ResultKt;
import app.ads.AdGms;
import app.ads.AdLoadCallback;
import app.ads.AdType;
import app.supremo.ads.ServiceLocator;
import app.ads.log.AdLogger;
import com.google.android.gms.ads.rewarded.RewardedAd;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.tordazo.supremo.supremo.units.reward.RewardLoader$loadReward$1", f = "RewardLoader.kt", l = {}, m = "invokeSuspend")
public final class RewardLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // May be null; in that case the load proceeds but no one is registered to hear its outcome.
    public final AdLoadCallback callback;
    public final RewardLoader loader;
    // Request to load; it also keys the loading record and the registered callbacks.
    public final AdGms request;

    // Arity 2 corresponds to the (scope, continuation) parameters of the coroutine block.
    public RewardLoadCoroutine(AdLoadCallback adLoadCallback, RewardLoader rewardLoader, AdGms adGms, Continuation<? super RewardLoadCoroutine> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.callback = adLoadCallback;
        this.loader = rewardLoader;
        this.request = adGms;
    }

    // Runs the load directly instead of going through create()/invokeSuspend().
    @Override
    public Object invoke(Object scope, Object completion) {
        AdLoadCallback adLoadCallback = this.callback;
        RewardLoader rewardLoader = this.loader;
        AdGms adGms = this.request;
        Continuation<Object> continuation = (Continuation<Object>) ((Continuation) completion);
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // Registration happens before the duplicate check, so joining an in-flight load still
        // delivers its result to this callback.
        if (adLoadCallback != null) {
            rewardLoader.getLoadCallbacks().addCallback(adGms, adLoadCallback);
        }
        // If the request is already loading, the method stops here and the callback waits on the
        // existing load.
        if (!rewardLoader.getLoadingAds().isRecorded(adGms)) {
            AdLogger.logAction("Global Action: start load", AdType.REWARD, adGms.key, adGms.resolveId());
            // Marked as loading before RewardedAd.load so a concurrent call will not start a
            // second load; the listener removes the mark on either outcome.
            rewardLoader.getLoadingAds().record(adGms);
            String adUnitId = adGms.resolveId();
            RewardedAd.load(rewardLoader.context, adUnitId, rewardLoader.getRequestFactory().buildAdRequest(), new RewardLoadListener(adGms, rewardLoader));
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Propagates a failure result before anything is registered or loaded.
        ResultKt.throwOnFailure(result);
        AdLoadCallback adLoadCallback = this.callback;
        if (adLoadCallback != null) {
            ServiceLocator rewardLoader = this.loader;
            AdGms adGms = this.request;
            rewardLoader.getLoadCallbacks().addCallback(adGms, adLoadCallback);
        }
        if (!this.loader.getLoadingAds().isRecorded(this.request)) {
            AdType adType = AdType.REWARD;
            AdGms currentRequest = this.request;
            AdLogger.logAction("Global Action: start load", adType, currentRequest.key, currentRequest.resolveId());
            this.loader.getLoadingAds().record(this.request);
            String adUnitId = this.request.resolveId();
            RewardLoader currentLoader = this.loader;
            RewardedAd.load(currentLoader.context, adUnitId, currentLoader.getRequestFactory().buildAdRequest(), new RewardLoadListener(this.request, this.loader));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Returns a new instance with the same three fields for each new completion.
        return (Continuation<Unit>) (Continuation) new RewardLoadCoroutine(this.callback, this.loader, this.request, (Continuation<Object>) completion);
    }
}
