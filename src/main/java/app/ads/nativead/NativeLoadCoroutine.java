package app.ads.nativead;

import android.content.Context;
import android.os.RemoteException;

import app.ads.AdGms;
import app.ads.AdLoadCallback;
import app.ads.AdType;
import app.supremo.core.AdLogger;

import f.g.b.d.a.a0.a.f3;
import f.g.b.d.a.a0.a.f4;
import f.g.b.d.a.a0.a.g3;
import f.g.b.d.a.a0.a.m0;
import f.g.b.d.a.a0.a.t;
import f.g.b.d.a.a0.a.v;
import f.g.b.d.a.a0.a.x3;
import f.g.b.d.j.a.g60;
import f.g.b.d.j.a.m90;
import f.g.b.d.j.a.yg0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import app.util.ColorPickerUtils;

import java.util.Objects;

/**
 * Starts one native load for an item, unless a load for that item is already running.
 */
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
        return (Continuation<Unit>) (Continuation) new NativeLoadCoroutine(callback, loader, item, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((NativeLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AdType adType = AdType.NATIVE;
        ColorPickerUtils.throwOnFailure(obj);
        // The callback is registered even when a load is already running, so a caller arriving
        // mid-load is attached to that load.
        if (callback != null) {
            loader.getStorage().addCallback(item, callback);
        }
        if (!loader.getAdCache().isLoading(item)) {
            AdLogger logger = AdLogger.instance;
            AdLogger.log("Global Action: start load", adType, item.key, item.resolveId());

            // Marked before the request is built so a second coroutine for the same item takes the
            // skip branch.
            loader.getAdCache().startLoading(item);
            String resolveId = item.resolveId();
            Context context = loader.context;
            f.g.b.d.e.a.i(context, "context cannot be null");
            t clientProvider = v.f.b;
            g60 adapterCreator = new g60();
            Objects.requireNonNull(clientProvider);
            m0 builder = (m0) new f.g.b.d.a.a0.a.n_2(clientProvider, context, resolveId, adapterCreator).d(context, false);
            AdLoader loader = this.loader;
            NativeLoadedHandler loadedHandler = new NativeLoadedHandler(item, loader);
            // Failing to register a listener is only logged; the load still goes ahead.
            try {
                builder.u4(new m90(loadedHandler));
            } catch (RemoteException ex) {
                yg0.h("Failed to add google native ad listener", ex);
            }
            // Failure path: clears any earlier ad on the item before updating the holder,
            // notifying callbacks and clearing the loading mark.
            f.g.b.d.a.c adLoadListener = new f.g.b.d.a.c() {
                @Override
                public void c(f.g.b.d.a.m_2 adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");
                    AdLogger errorLogger = AdLogger.instance;
                    AdType unitType = AdType.NATIVE;
                    AdGms failedItem = item;
                    AdLogger.logError("Global Action: failed to load", unitType, failedItem.key, failedItem.resolveId(), adError);
                    item.setNativeAd(null);
                    loader.getHolder().update(item);
                    loader.getStorage().notifyResult(item, false);
                    loader.getAdCache().finishLoading(item);
                }
            };
            try {
                builder.n3(new x3(adLoadListener));
            } catch (RemoteException ex) {
                yg0.h("Failed to set AdListener.", ex);
            }
            f.g.b.d.a.e_2 adLoader;
            // If building fails, a fallback loader is created and the request is still sent, so a
            // RemoteException never escapes here.
            try {
                adLoader = new f.g.b.d.a.e_2(context, builder.c(), f4.a);
            } catch (RemoteException ex) {
                yg0.e("Failed to build AdLoader.", ex);
                adLoader = new f.g.b.d.a.e_2(context, new f3(new g3()), f4.a);
            }
            // Each load builds a fresh request from the loader's request factory.
            adLoader.a(loader.getRequestFactory().build());
        }
        return Unit.INSTANCE;
    }
}
