/*
 * Decides whether an ad may be shown now and exposes the config data that decision uses: the first
 * OPEN ad unit, the classes and names excluded from open ads, and a ProbabilityProvider. Both lazy
 * members are computed on first access and then cached.
 */
package app.supremo.availability;

import kotlin.LazyKt;
import android.content.Context;

import app.ads.AdConfig;
import app.ads.AdType;
import app.ads.AdUnitModel;
import ads.interstitial.loader.InterPresenter;
import app.ads.open.AdCallback;


import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class SupremoAvailability {

    public final Context context;
    public final AdConfig supremoData;

    /**
     * Built on first access with this instance's context.
     */
    public final Lazy probabilityProvider = LazyKt.lazy(
            () -> new ProbabilityProvider(SupremoAvailability.this.context));

    // First ad unit of type OPEN, or null when there is none.
    public final Lazy openAdUnit = LazyKt.lazy(() -> {
        // Scans adUnits in order on first access only. The match, or null, is cached, so units
        // added to the config later are not seen.
        Iterator<AdUnitModel> iterator = SupremoAvailability.this.supremoData.adUnits.iterator();
        while (iterator.hasNext()) {
            AdUnitModel adUnitModel = iterator.next();
            if (adUnitModel.adUnitType == AdType.OPEN) {
                return adUnitModel;
            }
        }
        return null;
    });

    public final ArrayList<Class<?>> excludedClasses;
    public final ArrayList<String> excludedNames;
    public int skipCounter;

    public SupremoAvailability(Context context, AdConfig supremoData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(supremoData, "supremoData");
        this.context = context;
        this.supremoData = supremoData;
        // Both lists are read from the config once, at construction.
        this.excludedClasses = supremoData.excludeOpenAdClasses;
        this.excludedNames = supremoData.excludeOpenAdNames;
    }

    /**
     * True only when InterPresenter.PresenterState.showing and AdCallback.Flags.shown are both
     * false.
     */
    public final boolean canShow() {
        if (!InterPresenter.PresenterState.showing) {
            if (!AdCallback.Flags.shown) {
                return true;
            }
        }
        return false;
    }
}
