/*
 * Decides whether a banner key may show, and loads an adaptive banner for it into a new view,
 * trying the unit's ids one at a time. show checks availability, measures the container and calls
 * loadAd with the first id. Each failed load comes back through BannerAdListener as a retry for
 * the next id. The position in the list lives in the unit's counter, so each unit object carries
 * its own progress between calls.
 */
package app.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads.interstitial.loader.BannerUnitList;
import app.supremo.ads.ServiceLocator;
import app.ads.AdConfig;
import app.ads.AdGms;
import app.ads.AdType;
import app.ads.AdUnitModel;
import app.ads.log.AdLogger;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class BannerController extends ServiceLocator implements BannerDisplay {
    public final AdConfig data;
    /**
     * Built on first use from the config entries of both banner types, then reused.
     */
    public final Lazy unitListLazy;

    // isRetry moves on to the next ad unit of the list, otherwise loading starts from the first one
    public final void loadAd(AdView adView, AdUnitModel adUnitModel, boolean isCollapsible, CollapseDirection direction, Function1<? super Boolean, Unit> onShow, AdSize adSize, boolean isRetry) {
        AdGms firstGms;
        String unitId;
        if (isRetry) {
            // The counter advances before the read, so for ids [a, b, c] the first load uses a and
            // two retries use b and c; a third retry sets the counter to 3, finds nothing and
            // stops.
            adUnitModel.counter = adUnitModel.counter + 1;
            List<AdGms> gmsList = adUnitModel.listGms.list;
            AdGms nextGms = (AdGms) CollectionsKt.getOrNull(gmsList, adUnitModel.counter);
            if (nextGms == null || (unitId = nextGms.resolveId()) == null) {
                return;
            }
        } else {
            // A fresh load resets the counter, so an earlier retry chain does not cause ids to be
            // skipped.
            adUnitModel.counter = 0;
            List<AdGms> gmsList = adUnitModel.listGms.list;
            if ((firstGms = CollectionsKt.firstOrNull(gmsList)) == null || (unitId = firstGms.resolveId()) == null) {
                return;
            }
        }
        AdLogger.log("Global Action: start load", AdType.BANNER, adUnitModel.key, unitId, "isCollapsed " + isCollapsible);
        adView.setAdUnitId(unitId);
        adView.setAdSize(adSize);
        // A new listener for each request remembers the id just chosen, for logging and for the
        // next retry.
        adView.setAdListener(new BannerAdListener(adUnitModel, unitId, onShow, this, adView, isCollapsible, direction, adSize));
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle bundle = new Bundle();
        if (isCollapsible) {
            // The extra is set only for collapsible requests; an empty bundle is still attached.
            bundle.putString("collapsible", direction == CollapseDirection.BOTTOM ? "bottom" : "top");
        }
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    @Override
    public void show(Activity activity, FrameLayout frameLayout, String key, Function1<? super Boolean, Unit> onShow) {
        CollapseDirection direction = CollapseDirection.BOTTOM;
        AdLogger.log("Action: call show", AdType.BANNER, key);
        // The view joins the container before availability is checked, so it stays there even when
        // nothing loads.
        AdView adView = new AdView(activity.getApplicationContext());
        frameLayout.addView(adView);
        AdLogger.logDebug("Available: result", String.valueOf(isAvailable(key)));
        if (isAvailable(key)) {
            AdLogger.log("Available: Unit enable", AdType.BANNER, key);
            AdUnitModel unit = ((BannerUnitList) this.unitListLazy.getValue()).findAdUnit(key);
            if (unit != null) {
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float width = frameLayout.getWidth();
                // A container that has not been laid out yet reports zero width, so the screen
                // width is used instead.
                if (((double) width) == 0.0d) {
                    width = displayMetrics.widthPixels;
                }
                // Converts pixels to dp: 1080 px at density 2.625 gives 411 after truncation.
                int adWidth = (int) (width / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
                // From show the banner is never collapsible, so the BOTTOM direction does not
                // reach the request.
                loadAd(adView, unit, false, direction, onShow, adSize, false);
            }
        }
    }

    public boolean isAvailable(String key) {
        // Debug mode, test mode or a disabled config blocks every key before the unit lookup;
        // otherwise the key needs a unit that exists and is enabled.
        if (!(AdConfig.isDebugMode || AdConfig.isTestMode || !AdConfig.isEnabled)) {
            AdUnitModel unit = ((BannerUnitList) this.unitListLazy.getValue()).findAdUnit(key);
            if (unit == null) {
                AdLogger.log("Available: Key Not Found", AdType.BANNER, key);
                return false;
            } else if (!unit.enabled) {
                AdLogger.log("Available: Unit enable", AdType.BANNER, key);
                return false;
            }
        } else {
            AdLogger.log("Available: blocked (prem, emergency, not active)", AdType.BANNER, key);
            return false;
        }
        return true;
    }

    public BannerController(AdConfig adConfig) {
        this.data = adConfig;
        this.unitListLazy = kotlin.LazyKt.lazy(() -> new BannerUnitList(this.data.filterByUnitType(AdType.BANNER, AdType.BANNER_COLLAPSIBLE)));
    }
}
