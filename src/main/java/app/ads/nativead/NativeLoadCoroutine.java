/*
 * Coroutine body that loadAd launches for one ad item. It first registers the caller's callback
 * for the item. It then starts a Google Mobile Ads native load only if no load for that item is
 * recorded as running, so overlapping requests for one item share a single load. Success goes
 * through NativeLoadedHandler and failure through the listener built here. Both update the item
 * and the holder, call notifyCallbacks with the outcome, then forget the running mark.
 */
package app.ads.nativead;

import kotlin.ResultKt;
import android.content.Context;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdGms;
import app.ads.AdLoadCallback;
import app.ads.AdType;
import app.ads.log.AdLogger;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;


import java.util.Objects;

@DebugMetadata(c = "com.tordazo.supremo.supremo.units.native_ad.NativeAdLoader$loadNative$3", f = "NativeAdLoader.kt", l = {}, m = "invokeSuspend")
public final class NativeLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final AdLoadCallback callback;
    public final AdLoader loader;
    public final AdGms item;

    public NativeLoadCoroutine(AdLoadCallback callback, AdLoader loader, AdGms item, Continuation<? super NativeLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.callback = callback;
        this.loader = loader;
        this.item = item;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a new instance with the same callback, loader and item, bound to the given
        // continuation. The first argument is not used.
        return (Continuation<Unit>) (Continuation) new NativeLoadCoroutine(callback, loader, item, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((NativeLoadCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AdType adType = AdType.NATIVE;
        // Rethrows if the coroutine was started with a failure result. The body has no suspension
        // point, so it runs straight through once.
        ResultKt.throwOnFailure(obj);
        // The callback is registered even when a load is already running, so a second caller for
        // the same item hears the outcome of the first load.
        if (callback != null) {
            loader.getLoadCallbacks().addCallback(item, callback);
        }
        // A request that arrives while the item is still recorded as loading only adds its
        // callback above and starts no new load.
        if (!loader.getLoadingAds().isRecorded(item)) {
            AdLogger.log("Global Action: start load", adType, item.key, item.resolveId());

            // The item is marked before the request is sent, so a request arriving in the meantime
            // sees it as loading.
            loader.getLoadingAds().record(item);
            String resolveId = item.resolveId();
            Context context = loader.context;
            AdLoader loader = this.loader;
            NativeLoadedHandler loadedHandler = new NativeLoadedHandler(item, loader);
            AdListener adLoadListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");
                    AdType unitType = AdType.NATIVE;
                    AdGms failedItem = item;
                    AdLogger.logError("Global Action: failed to load", unitType, failedItem.key, failedItem.resolveId(), adError);
                    item.setNativeAd(null);
                    loader.getHolder().updateLoaded(item);
                    loader.getLoadCallbacks().notifyCallbacks(item, false);
                    // The mark is forgotten last, so a new load can start only after the callbacks
                    // have heard of this failure. If neither listener fires, the mark stays until
                    // AdLoader.reset clears it.
                    loader.getLoadingAds().forget(item);
                }
            };
            com.google.android.gms.ads.AdLoader adLoader = new com.google.android.gms.ads.AdLoader.Builder(context, resolveId)
                    .forNativeAd(loadedHandler).withAdListener(adLoadListener).build();
            adLoader.loadAd(loader.getRequestFactory().buildAdRequest());
        }
        return Unit.INSTANCE;
    }
}
