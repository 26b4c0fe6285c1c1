/*
 * Listens to one banner load for one ad unit id and logs its load, failure and impression events.
 * On a failure it asks the controller to load the next id of the same unit into the same view. The
 * fields carry every argument loadAd needs, so the retry repeats the request unchanged apart from
 * the id.
 */
package app.ads.banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdType;
import app.ads.AdUnitModel;
import app.ads.log.AdLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BannerAdListener extends AdListener {
    public final AdUnitModel unit;
    public final String unitId;
    public final Function1<Boolean, Unit> onShow;
    public final AdSize adSize;
    public final BannerController controller;
    public final AdView adView;
    public final boolean isCollapsible;
    public final CollapseDirection direction;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The retry raises the unit's shared counter; once the counter passes the last id, loadAd
        // returns without loading, which ends the chain.
        AdLogger.logError("Global Action: failed to load", AdType.BANNER, this.unit.key, this.unitId, loadAdError);
        // Retry with the next ad unit of the list
        this.controller.loadAd(this.adView, this.unit, this.isCollapsible, this.direction, this.onShow, this.adSize, true);
    }

    @Override
    public void onAdImpression() {
        AdLogger.logEvent("Global Action: show", AdType.BANNER, this.unit.key, this.unitId);
        // Only impressions report a result here, and the value is always true.
        this.onShow.invoke(Boolean.TRUE);
    }

    @Override
    public void onAdLoaded() {
        AdLogger.logEvent("Global Action: loaded", AdType.BANNER, this.unit.key, this.unitId);
    }

    public BannerAdListener(AdUnitModel unit, String unitId, Function1<? super Boolean, Unit> onShow, BannerController controller, AdView adView, boolean isCollapsible, CollapseDirection direction, AdSize adSize) {
        this.unit = unit;
        this.unitId = unitId;
        this.onShow = (Function1<Boolean, Unit>) onShow;
        this.controller = controller;
        this.adView = adView;
        this.isCollapsible = isCollapsible;
        this.direction = direction;
        this.adSize = adSize;
    }
}
