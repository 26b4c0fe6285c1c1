/*
 * Holds the context and configuration for loading rewarded interstitial ads, plus a lazily built
 * list of the units configured for that type; loading state, callbacks and request building come
 * from the ServiceLocator base.
 */
package app.reward.loader;

import kotlin.LazyKt;
import android.content.Context;
import ads.interstitial.loader.AdUnitList;
import app.ads.AdConfig;
import app.ads.AdType;
import app.supremo.ads.ServiceLocator;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class RewardInterLoader extends ServiceLocator {
    public final Context context;
    public final AdConfig supremoData;
    public final Lazy<AdUnitList> unitList;

    public RewardInterLoader(Context context, AdConfig supremoData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(supremoData, "supremoData");
        this.context = context;
        this.supremoData = supremoData;
        // Filtering runs once, on the first getValue, which the load listener makes.
        unitList = LazyKt.lazy(() -> new AdUnitList(supremoData.filterByUnitType(AdType.REWARD_INTER)));
    }
}
