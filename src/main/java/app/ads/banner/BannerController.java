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

import ads.interstitial.loader.InterBackupList;
import app.supremo.ads.ServiceLocator;
import app.ads.AdConfig;
import app.ads.AdGms;
import app.ads.AdType;
import app.ads.AdUnitModel;
import app.util.AdLogger;
import common.util.helpers.ColorPickerUtils;

import f.g.b.d.j.a.rg0;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Banners for units of both BANNER and BANNER_COLLAPSIBLE types; a failed load falls through the
 * unit's ids in order.
 */
public final class BannerController extends ServiceLocator implements BannerDisplay {
    public final AdConfig data;
    public final Lazy loader$delegate;

    // isRetry moves on to the next ad unit of the list, otherwise loading starts from the first one
    public final void loadAd(AdView adView, AdUnitModel adUnitModel, boolean isCollapsible, CollapseDirection direction, Function1<? super Boolean, Unit> onShow, AdSize adSize, boolean isRetry) {
        AdGms firstGms;
        String unitId;
        if (isRetry) {
            // Counter goes up first, so a retry uses the next index. Past the last id getOrNull
            // gives null and the chain stops: with 3 ids, the fourth failure loads nothing.
            adUnitModel.counter = adUnitModel.counter + 1;
            List<AdGms> gmsList = adUnitModel.listGms.getItems();
            AdGms nextGms = (AdGms) CollectionsKt.getOrNull(gmsList, adUnitModel.counter);
            if (nextGms == null || (unitId = nextGms.getUnitId()) == null) {
                return;
            }
        } else {
            // The index lives on the shared unit model, so each fresh load restarts at the first
            // id.
            adUnitModel.counter = 0;
            List<AdGms> gmsList = adUnitModel.listGms.getItems();
            if ((firstGms = CollectionsKt.firstOrNull(gmsList)) == null || (unitId = firstGms.getUnitId()) == null) {
                return;
            }
        }
        AdLogger.log("Global Action: start load", AdType.BANNER, adUnitModel.key, unitId, "isCollapsed " + isCollapsible);
        adView.setAdUnitId(unitId);
        adView.setAdSize(adSize);
        adView.setAdListener(new BannerAdListener(adUnitModel, unitId, onShow, this, adView, isCollapsible, direction, adSize));
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle bundle = new Bundle();
        if (isCollapsible) {
            // Any direction other than BOTTOM sends "top".
            bundle.putString("collapsible", direction == CollapseDirection.BOTTOM ? "bottom" : "top");
        }
        // The extras bundle is attached even when it is empty.
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    @Override
    public void show(Activity activity, FrameLayout frameLayout, String key, Function1<? super Boolean, Unit> onShow) {
        CollapseDirection direction = CollapseDirection.BOTTOM;
        AdLogger.log("Action: call show", AdType.BANNER, key);
        AdView adView = new AdView(activity.getApplicationContext());
        // The view is added before the availability check, so it stays in the layout even when
        // nothing loads.
        frameLayout.addView(adView);
        AdLogger.logDebug("Available: result", String.valueOf(isAvailable(key)));
        if (isAvailable(key)) {
            AdLogger.log("Available: Unit enable", AdType.BANNER, key);
            AdUnitModel unit = ((InterBackupList) this.loader$delegate.getValue()).find(key);
            if (unit != null) {
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float width = frameLayout.getWidth();
                // Before layout the frame width is 0, so the screen width is used.
                if (((double) width) == 0.0d) {
                    width = displayMetrics.widthPixels;
                }
                // Pixels to dp, e.g. 1080 px at density 2.75 gives 392.
                int adWidth = (int) (width / density);
                AdSize adSize = AdSize.i;
                Handler handler = rg0.b;
                Context applicationContext = activity.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = activity;
                }
                Resources resources = applicationContext.getResources();
                // Screen height in dp for the current orientation, -1 when unknown
                int screenHeight;
                // Missing resources, metrics or configuration all give -1, which skips the
                // computed size.
                if (resources == null) {
                    screenHeight = -1;
                } else {
                    DisplayMetrics displayMetrics2 = resources.getDisplayMetrics();
                    if (displayMetrics2 == null) {
                        screenHeight = -1;
                    } else {
                        Configuration configuration = resources.getConfiguration();
                        if (configuration == null) {
                            screenHeight = -1;
                        } else {
                            screenHeight = Math.round(((float) displayMetrics2.heightPixels) / displayMetrics2.density);
                        }
                    }
                }
                if (screenHeight == -1) {
                    adSize = AdSize.q;
                } else {
                    // Height cap is 15% of screen height, at most 90: 700 dp gives 90, 400 dp
                    // gives 60.
                    int min = Math.min(90, Math.round(((float) screenHeight) * 0.15f));
                    // Height grows with width in bands; 392 dp falls in the last band: 392 / 320 *
                    // 50 = 61.
                    int round = adWidth > 655 ? Math.round((((float) adWidth) / 728.0f) * 90.0f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((((float) adWidth) / 468.0f) * 60.0f) : adWidth > 432 ? 68 : Math.round((((float) adWidth) / 320.0f) * 50.0f);
                    // Lower bound 50 wins over the cap: width 392 on a 400 dp screen gives 60, on
                    // a 300 dp screen 50.
                    adSize = new AdSize(adWidth, Math.max(Math.min(round, min), 50));
                }
                adSize.d = true;
                // show always starts a non-collapsible load from the first id.
                loadAd(adView, unit, false, direction, onShow, adSize, false);
            }
        }
    }

    public boolean isAvailable(String key) {
        // Premium, emergency or inactive config blocks every key before the unit lookup.
        if (!(AdConfig.isPremium || AdConfig.isEmergency || !AdConfig.isActive)) {
            AdUnitModel unit = ((InterBackupList) this.loader$delegate.getValue()).find(key);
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
        // The unit list is built on first use, from the config as it is then.
        this.loader$delegate = ColorPickerUtils.lazy(() -> new InterBackupList(this.data.getAdUnits(AdType.BANNER, AdType.BANNER_COLLAPSIBLE)));
    }
}
