/*
 * Holds one configured set of ad managers and forwards the app's calls to the right one. Native
 * loads go to nativeAdCreator, interstitial show and load go to interstitialAds, and banners go to
 * bannerController. Each construction overwrites the static scope and instance, so the most recent
 * object is what Companion.getInstance returns, and earlier ones are reachable only through
 * references already held. The static GmsCache is created with the class and outlives every
 * instance.
 */
package app.supremo.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;
import com.tordazo.supremo.supremo.units.open.OpenAdUnitImp;

import ads.interstitial.loader.InterPresenter;
import ads.interstitial.loader.InterstitialAds;
import app.ads.AdConfig;
import app.ads.GmsCache;
import app.ads.banner.BannerController;
import app.ads.nativead.NativeAdController;
import app.ads.nativead.NativeAdCreator;
import app.ads.open.AdCallback;
import app.reward.loader.RewardLoaderHub;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The built ad SDK: the managers made by SupremoBuilderImp.createManager for one configuration.
 * Constructing it makes it the current instance and opens the main-thread scope the loaders run
 * on; the loaded ads of every build share one GmsCache.
 */
public final class AdGlobals {
    /**
     * volatile, so a thread other than the constructing one sees the newest instance once it is
     * published.
     */
    public static volatile AdGlobals instance;
    /**
     * Rebuilt on every construction. Its SupervisorJob means one failed child coroutine does not
     * cancel its siblings.
     */
    public static CoroutineScope scope;
    public static final Companion companion = new Companion();
    private static final GmsCache gmsCache = new GmsCache();

    public final AdConfig supremoData;
    public final Context context;
    public final InterstitialAds interstitialAds;
    public final NativeAdCreator nativeAdCreator;
    public final BannerController bannerController;
    public final OpenAdUnitImp openAdUnit;
    public final RewardLoaderHub rewardLoaderHub;
    public final NativeAdController availabilityController;
    public final AdCallback executeController;
    public final InterPresenter destroyController;

    public AdGlobals(AdConfig supremoData, Context context, InterstitialAds interstitialAds, NativeAdCreator nativeAdCreator,
                     BannerController bannerController, OpenAdUnitImp openAdUnit, RewardLoaderHub rewardLoaderHub) {
        this.supremoData = supremoData;
        this.context = context;
        this.interstitialAds = interstitialAds;
        this.nativeAdCreator = nativeAdCreator;
        this.bannerController = bannerController;
        this.openAdUnit = openAdUnit;
        this.rewardLoaderHub = rewardLoaderHub;
        // These three fields hold the same objects as the fields above, under a second name and
        // type; no new objects are made.
        this.availabilityController = nativeAdCreator;
        this.executeController = openAdUnit;
        this.destroyController = interstitialAds;
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
        // Published last, after every field and the scope are set, so a reader of instance gets a
        // fully built object.
        instance = this;
    }

    /**
     * done and onScope go to nativeAdCreator unchanged.
     */
    public void load(NativeAdUnitView view, String key, Function1<? super NativeAd, Unit> done, Function1<? super CoroutineScope, Unit> onScope) {
        nativeAdCreator.load(view, key, done, onScope);
    }

    /**
     * timeout and actionShow go to InterstitialAds unchanged. The Boolean reported is whatever it
     * passes back.
     */
    public void showInter(Activity activity, String key, long timeout, Function1<? super Boolean, Unit> actionShow) {
        interstitialAds.showInter(activity, key, timeout, actionShow);
    }

    public void loadInter(Activity activity, String key, long timeout, Function1<? super Boolean, Unit> actionShow) {
        interstitialAds.loadInter(activity, key, timeout, actionShow);
    }

    public void show(Activity activity, FrameLayout container, String key, Function1<? super Boolean, Unit> onShow) {
        bannerController.show(activity, container, key, onShow);
    }

    public static final class Companion {
        /**
         * Null until the first AdGlobals has been constructed.
         */
        public static AdGlobals getInstance() {
            return instance;
        }

        public GmsCache getGmsCache() {
            return gmsCache;
        }
    }
}
