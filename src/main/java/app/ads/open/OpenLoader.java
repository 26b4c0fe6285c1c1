/*
 * Owns the app-open ad units taken from the config and starts their loads. The model is built
 * lazily on first use from the config entries filtered to the OPEN type. load launches one
 * LoadOpenAction per eligible item in the global coroutine scope, each with its own adapter around
 * the same callback. showCallback is a one-shot slot that ShowAdAction fills before a show and
 * clears after use.
 */
package app.ads.open;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import app.supremo.ads.AdGlobals;
import app.supremo.ads.ServiceLocator;
import app.ads.AdConfig;
import app.ads.AdGms;
import app.ads.AdType;
import ads.interstitial.loader.AdUnitList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

public final class OpenLoader extends ServiceLocator {
    public final Context context;
    public final AdConfig data;
    public final Lazy modelLazy;
    public OnReadyCallback showCallback;

    public interface OnReadyCallback {
        void onReady(AdGms adGms);
    }

    public static void load(OpenLoader openLoader, Function2 actionLoad, int mask) {
        // Bit 1 of mask means "use the default": any passed function is replaced by
        // NoopCallback.DEFAULT, which is why callers pass null with mask 1.
        if ((mask & 1) != 0) {
            actionLoad = NoopCallback.DEFAULT;
        }
        Objects.requireNonNull(openLoader);
        Intrinsics.checkNotNullParameter(actionLoad, "actionLoad");
        for (AdGms adGms : openLoader.getModel().getEligibleItems()) {
            CallbackAdapter callbackAdapter = new CallbackAdapter(actionLoad);
            CoroutineScope scope = AdGlobals.scope;
            // While the global scope is unset, that item is skipped and no load starts for it.
            if (scope != null) {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadOpenAction(callbackAdapter, openLoader, adGms, null));
            }
        }
    }

    public OpenLoader(Context context, AdConfig adConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adConfig, "supremoData");
        this.context = context;
        this.data = adConfig;
        this.modelLazy = LazyKt.lazy((Function0<AdUnitList>) () -> new AdUnitList(this.data.filterByUnitType(AdType.OPEN)));
    }

    public final AdUnitList getModel() {
        return (AdUnitList) this.modelLazy.getValue();
    }
}
