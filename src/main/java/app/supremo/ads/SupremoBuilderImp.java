package app.supremo.ads;

import android.content.Context;

import com.tordazo.supremo.supremo.units.open.OpenAdUnitImp;

import app.ads.AdConfig;
import app.ads.AdGms;
import app.ads.AdType;
import app.ads.AdUnitModel;
import app.ads.CatchStrategy;
import app.ads.GmsList;
import app.ads.LoadState;
import app.ads.nativead.NativeAdCreator;
import app.ads.banner.BannerController;
import app.api.timeout.ApiTimeoutJob;
import app.api.timeout.AppApiCallback;
import app.api.timeout.SupremoApiClient;
import app.api.timeout.SupremoApiService;
import app.api.model.ApiApp;
import app.reward.loader.RewardLoaderHub;
import ads.interstitial.loader.InterstitialAds;

import i.q.a.l_2;

import j.a.l2.o_2;

import f.j.a.k_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Gathers ad unit registrations into supremoData; build then fetches the app config and creates
 * the ad managers.
 */
public final class SupremoBuilderImp implements EventHandler {

    public final Context context;
    public final AdConfig supremoData;
    public l_2<? super Boolean, i.l_2> callback;

    public static final AdGlobals createManager(SupremoBuilderImp builder, Context context, AdConfig supremoData) {
        InterstitialAds interstitialAds = new InterstitialAds(context, supremoData);
        // The native creator gets the application context, so it does not hold an Activity. Each
        // call overwrites NativeAdCreator.instance.
        Context applicationContext = context.getApplicationContext();
        NativeAdCreator nativeAdCreator = new NativeAdCreator(applicationContext, supremoData, null);
        NativeAdCreator.instance = nativeAdCreator;
        BannerController bannerController = new BannerController(supremoData);
        OpenAdUnitImp openAdUnit = new OpenAdUnitImp(context, supremoData);
        RewardLoaderHub rewardLoader = new RewardLoaderHub(context, supremoData);
        return new AdGlobals(supremoData, context, interstitialAds, nativeAdCreator, bannerController, openAdUnit, rewardLoader);
    }

    public void build() {
        // Set to PROGRESS before the request. The continuations later set DONE or EXCEPTION.
        SupremoAds.status.h(LoadState.PROGRESS);
        SupremoApiClient api = new SupremoApiClient(this.context, this.supremoData);
        SupremoApiClient.AppDataListener callBackApi = new SupremoApiClient.AppDataListener() {
            @Override
            public void onSuccess(AdConfig supremoData) {
                // On success the AdConfig from the response is used.
                k_2.g0(k_2.a(o_2.c.plus(k_2.b(null, 1, null))), null, null, new BuildResponseContinuation(SupremoBuilderImp.this, supremoData, null), 3, null);
            }

            @Override
            public void onError(String exception) {
                // On error the builder's own supremoData is used.
                k_2.g0(k_2.a(o_2.c.plus(k_2.b(null, 1, null))), null, null, new BuildFailedContinuation(SupremoBuilderImp.this, null), 3, null);
            }
        };
        Object value = api.apiLazy.getValue();
        o.d_2<ApiApp> call = ((SupremoApiService) value).getApp(api.supremoData.appId);
        // The listener is set before the timeout job and the request start, so whichever reports
        // first finds it set.
        api.listener = callBackApi;
        k_2.g0(api.scope, null, null, new ApiTimeoutJob(api, null), 3, null);
        call.C(new AppApiCallback(api));
    }

    public EventHandler c(Class[] clazz) {
        Collection classes = this.supremoData.classes;
        classes.addAll(i.m.h_2.c(clazz));
        return this;
    }

    /**
     * Adds one AdGms per id, indexed by position: {"a","b"} gives AdGms(0,"a",…) and
     * AdGms(1,"b",…). An empty array still adds a unit with an empty GmsList. keyAd is not
     * checked, so repeating it adds another unit.
     */
    public EventHandler d(AdType adUnitType, String keyAd, int delayClose, CatchStrategy catchStrategy, String[] defaultId) {
        List ids = i.m.h_2.v(Arrays.copyOf(defaultId, defaultId.length));
        ArrayList<AdGms> gmsItems = new ArrayList<>();
        Iterator iterator = ids.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // index becomes negative only after int overflow.
            if (index < 0) {
                i.m.h_2.I();
                throw null;
            }
            String id = (String) item;
            String storedId = (String) i.m.h_2.o(ids, index);
            // Falls back to the id itself when the lookup returns null.
            String resolvedId = storedId == null ? id : storedId;
            gmsItems.add(new AdGms(index, id, resolvedId, adUnitType, keyAd));
            index = nextIndex;
        }
        GmsList gmsList = new GmsList(gmsItems, adUnitType);
        this.supremoData.adUnits.add(new AdUnitModel(adUnitType, gmsList, keyAd, delayClose, true, catchStrategy, true));
        return this;
    }

    public EventHandler e(AdType adUnitType, String keyAd, int delayClose, String... defaultId) {
        return d(adUnitType, keyAd, delayClose, CatchStrategy.FULL, Arrays.copyOf(defaultId, defaultId.length));
    }

    /**
     * Same as e, with delayClose fixed at 10.
     */
    public EventHandler f(AdType adUnitType, String keyAd, String... defaultId) {
        return d(adUnitType, keyAd, 10, CatchStrategy.FULL, Arrays.copyOf(defaultId, defaultId.length));
    }

    public EventHandler g(l_2 action) {
        this.callback = action;
        return this;
    }

    public SupremoBuilderImp(Context context) {
        this.context = context;
        this.supremoData = new AdConfig(null, null, null, false, null, 0L, 63);
        // Starts as a no-op so a build can complete without a listener; initSdk or g replaces it.
        this.callback = new l_2() {
            public Object i(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return i.l_2.a;
            }

            public final void invoke(boolean it) {
            }
        };
        AdConfig config = this.supremoData;
        String appId = SupremoAds.appId;
        // appId is read once here. Later changes to SupremoAds.appId do not reach this builder.
        config.appId = appId;
    }

}
