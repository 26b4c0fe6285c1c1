/*
 * Loads native ads for the eligible units of the native type in the given ad configuration, with
 * one coroutine per unit. The unit list is built from the configuration the first time getHolder
 * is called. loadAllAds walks the eligible items and wraps one shared action in a fresh callback
 * adapter for each, then passes it to loadAd. loadAd starts a load only when the global scope in
 * AdGlobals is set. reset clears the loading keys that the load coroutines check and set through
 * getLoadingAds.
 */
package app.ads.nativead;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import app.ads.AdConfig;
import app.ads.AdGms;
import app.ads.AdLoadCallback;
import app.ads.AdType;
import app.supremo.ads.AdGlobals;
import app.supremo.ads.ServiceLocator;
import ads.interstitial.loader.AdUnitList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;


import java.util.Iterator;

public final class AdLoader extends ServiceLocator {
    public final Context context;
    public final AdConfig supremoData;
    public final Lazy holder;

    public AdLoader(Context context, AdConfig supremoData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(supremoData, "supremoData");
        this.context = context;
        this.supremoData = supremoData;
        // The holder is not built until getHolder is first called, so the configuration is
        // filtered only once per loader.
        this.holder = LazyKt.lazy(new HolderInitializer());
    }

    public final AdUnitList getHolder() {
        return (AdUnitList) this.holder.getValue();
    }

    public final void loadAd(AdGms item, AdLoadCallback loadCallback) {
        CoroutineScope scope = AdGlobals.scope;
        // With no global scope the request is dropped: no load starts and loadCallback is never
        // called.
        if (scope != null) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NativeLoadCoroutine(loadCallback, this, item, null));
        }
    }

    /**
     * When bit 0 of mask is set, callbackLambda is ignored and NoOpLoadAction is used instead. So
     * a mask of 1 with a null lambda passes the null check below, while a mask of 0 needs a
     * non-null lambda.
     */
    public static void loadAllAds(AdLoader loader, Function2 callbackLambda, int mask) {
        Function2 action;
        // bit 0 of the mask selects the default no-op action
        if ((mask & 1) != 0) {
            action = NoOpLoadAction.instance;
        } else {
            action = callbackLambda;
        }

        Intrinsics.checkNotNullParameter(action, "actionLoad");
        Iterator<AdGms> iterator = loader.getHolder().getEligibleItems().iterator();

        while (iterator.hasNext()) {
            AdGms item = iterator.next();
            // Each item gets its own adapter, but all the adapters call the same action.
            LoadCallbackAdapter callbackAdapter = new LoadCallbackAdapter(action);
            loader.loadAd(item, callbackAdapter);
        }
    }
    /**
     * Forgets the loads marked as running, so that an item whose load never reported back can be
     * requested again.
     */
    public final void reset() {
        getLoadingAds().loadingKeys.clear();
    }

    public interface LoadCallback {
        void onLoaded(AdGms adItem);
    }
    private final class HolderInitializer extends Lambda implements Function0 {
        public HolderInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Runs only on the first getHolder call and keeps only the native units of the
            // configuration.
            return new AdUnitList(AdLoader.this.supremoData.filterByUnitType(AdType.NATIVE));
        }
    }
}
