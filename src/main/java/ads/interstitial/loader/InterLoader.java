/*
 * Coordinates interstitial loading with a lazily built list of the configured interstitial units,
 * a listener slot, and loadInter. loadInter hands each request to a coroutine that registers the
 * callback and calls InterstitialAd.load unless that item is already loading. The loading set,
 * callback registry and request factory are inherited from ServiceLocator and shared with
 * InterLoadCallback, which reports results back through them.
 */
package ads.interstitial.loader;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import app.supremo.ads.AdGlobals;
import app.supremo.ads.ServiceLocator;
import app.ads.AdConfig;
import app.ads.AdGms;
import app.ads.AdLoadCallback;
import app.ads.AdType;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class InterLoader extends ServiceLocator {
    public ServiceLocator.Listener listener;
    public final Context context;
    public final AdConfig supremoData;
    public final Lazy interListLazy;

    public InterLoader(Context context, AdConfig supremoData) {
        super();
        this.context = context;
        this.supremoData = supremoData;
        // Builds the interstitial list from the configured units on first access.
        final class InterListInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new AdUnitList(InterLoader.this.supremoData.filterByUnitType(AdType.INTERSTITIAL));
            }

            public InterListInitializer() {
                super(0);
            }
        }
        // lazy builds the list once, on the first getInterList call, and returns that same
        // instance afterwards.
        this.interListLazy = LazyKt.lazy(new InterListInitializer());
    }

    public final AdUnitList getInterList() {
        return (AdUnitList) this.interListLazy.getValue();
    }

    public final void loadInter(AdGms gms, AdLoadCallback callback) {
        CoroutineScope coroutineScope = AdGlobals.scope;
        // With no shared scope set, nothing is launched and the callback is never called.
        if (coroutineScope != null) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadInterJob(callback, this, gms, null));
        }
    }
}
