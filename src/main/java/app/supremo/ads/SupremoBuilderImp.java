/*
 * Collects ad units and excluded activity classes into an AdConfig. build then requests the app's
 * data from the API and hands the outcome to a coroutine on the main dispatcher. On success the
 * server's AdConfig is used, on error the locally collected one. In both cases createManager turns
 * that config into an AdGlobals with one controller per ad format. The builder methods change
 * supremoData in place and return this for chaining.
 */
package app.supremo.ads;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;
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

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SupremoBuilderImp implements SupremoBuilder {

    public final Context context;
    /**
     * Local configuration. Its supremoAppId comes from SupremoAds.appId at construction, and the
     * failure path builds the manager from it.
     */
    public final AdConfig supremoData;
    /**
     * Receives true after a successful build and false after a failed one, always after
     * createManager and before the status changes.
     */
    public Function1<? super Boolean, Unit> callback;

    /**
     * Builds every controller from the same config and context. Only the native creator receives
     * the application context.
     */
    public static final AdGlobals createManager(SupremoBuilderImp builder, Context context, AdConfig supremoData) {
        InterstitialAds interstitialAds = new InterstitialAds(context, supremoData);
        Context applicationContext = context.getApplicationContext();
        NativeAdCreator nativeAdCreator = new NativeAdCreator(applicationContext, supremoData);
        // A static assignment, so each build replaces any earlier native creator.
        NativeAdCreator.instance = nativeAdCreator;
        BannerController bannerController = new BannerController(supremoData);
        OpenAdUnitImp openAdUnit = new OpenAdUnitImp(context, supremoData);
        RewardLoaderHub rewardLoader = new RewardLoaderHub(context, supremoData);
        return new AdGlobals(supremoData, context, interstitialAds, nativeAdCreator, bannerController, openAdUnit, rewardLoader);
    }

    public void build() {
        // Set before the request is sent. It stays PROGRESS until a continuation sets DONE or
        // EXCEPTION.
        SupremoAds.status.setValue(LoadState.PROGRESS);
        SupremoApiClient api = new SupremoApiClient(this.context, this.supremoData);
        SupremoApiClient.AppDataListener callBackApi = new SupremoApiClient.AppDataListener() {
            @Override
            public void onSuccess(AdConfig supremoData) {
                // Each outcome launches on a new main-dispatcher scope with a SupervisorJob, so
                // the continuation runs on the main thread whatever thread calls the listener.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BuildResponseContinuation(SupremoBuilderImp.this, supremoData, null));
            }

            @Override
            public void onError(String exception) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BuildFailedContinuation(SupremoBuilderImp.this, null));
            }
        };
        Object value = api.apiLazy.getValue();
        // apiLazy yields the Retrofit service, and fetchApplication prepares the request for this
        // app id without sending it.
        Call<ApiApp> call = ((SupremoApiService) value).fetchApplication(api.supremoData.supremoAppId);
        // Assigned before the timeout job and the enqueue start, so the listener is in place
        // before either can report.
        api.listener = callBackApi;
        ApiTimeoutJob timeoutJob = new ApiTimeoutJob(api);
        // Launched on the client's own scope, concurrently with the request below.
        BuildersKt.launch(api.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> timeoutJob.run(c));
        // enqueue sends asynchronously, so build returns before either outcome arrives.
        call.enqueue(new AppApiCallback(api));
    }

    public SupremoBuilder excludeOpenAdClasses(Class[] activityClasses) {
        Collection classes = this.supremoData.excludeOpenAdClasses;
        // Appends the given classes to the config's exclusion collection; earlier entries are
        // kept.
        classes.addAll(ArraysKt.asList(activityClasses));
        return this;
    }

    /**
     * Turns each id into an AdGms that records its position, then adds one AdUnitModel to the
     * config with both boolean flags true.
     */
    public SupremoBuilder addAdUnit(AdType adUnitType, String keyAd, int probability, CatchStrategy catchStrategy, String[] defaultId) {
        List ids = CollectionsKt.listOf(Arrays.copyOf(defaultId, defaultId.length));
        ArrayList<AdGms> gmsItems = new ArrayList<>();
        Iterator iterator = ids.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // index only counts up from 0, so this check fires only after more than
            // Integer.MAX_VALUE items.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String id = (String) item;
            // Reads the same list at the same index, so storedId is the item itself. Example: ids
            // ["a","b"] give AdGms(0,"a","a",...) and AdGms(1,"b","b",...).
            String storedId = (String) CollectionsKt.getOrNull(ids, index);
            String resolvedId = storedId == null ? id : storedId;
            gmsItems.add(new AdGms(index, id, resolvedId, adUnitType, keyAd));
            index = nextIndex;
        }
        GmsList gmsList = new GmsList(gmsItems, adUnitType);
        this.supremoData.adUnits.add(new AdUnitModel(adUnitType, gmsList, keyAd, probability, true, catchStrategy, true));
        return this;
    }

    public SupremoBuilder addAdUnit(AdType adUnitType, String keyAd, int probability, String... defaultId) {
        // Defaults the catch strategy to FULL.
        return addAdUnit(adUnitType, keyAd, probability, CatchStrategy.FULL, Arrays.copyOf(defaultId, defaultId.length));
    }

    /**
     * Same as addAdUnit, with probability fixed at 10.
     */
    public SupremoBuilder addAdUnit(AdType adUnitType, String keyAd, String... defaultId) {
        return addAdUnit(adUnitType, keyAd, 10, CatchStrategy.FULL, Arrays.copyOf(defaultId, defaultId.length));
    }

    public SupremoBuilder setCallback(Function1 action) {
        this.callback = action;
        return this;
    }

    public SupremoBuilderImp(Context context) {
        this.context = context;
        // Each builder gets its own fresh config, so units added to one builder never reach
        // another.
        this.supremoData = new AdConfig(null, null, null, false, null, 0L, 63);
        // Starts as a no-op so a build can complete without a listener; initSdk or setCallback replaces it.
        this.callback = new Function1() {
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean it) {
            }
        };
        AdConfig config = this.supremoData;
        String appId = SupremoAds.appId;
        // The app id is read once, here, so a later change to SupremoAds.appId does not reach this
        // builder.
        config.supremoAppId = appId;
    }

}
