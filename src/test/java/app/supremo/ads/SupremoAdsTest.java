/*
 * Exercises the app's ad layer end to end under Robolectric, calling SupremoAds as the screens do.
 * Each test rewrites this app's entry in the default ad config, serves the result from a local
 * AdConfigServer, and points SupremoApiClient at it before the first SDK call builds. setUp resets
 * the static flags, singletons and GMS cache lists, because the JVM keeps them from one test to
 * the next. Helpers poll the main looper until a condition holds, build the SDK through a
 * throwaway first call, and open or close the AdActivity a show started. Every load or show
 * callback appends its value to results, which tests clear before the call they check.
 */
package app.supremo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import androidx.startup.InitializationProvider;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import ads.interstitial.loader.InterPresenter;
import app.ads.AdConfig;
import app.ads.AdGms;
import app.ads.AdLoadRegistry;
import app.ads.AdType;
import app.ads.AdUnitModel;
import app.ads.GmsCache;
import app.ads.LoadState;
import app.ads.nativead.NativeAdCreator;
import app.ads.open.AdCallback;
import app.api.timeout.ApiTimeoutJob;
import app.api.timeout.AppApiCallback;
import app.api.timeout.SupremoApiClient;
import app.coroutines.AppCoroutines;
import com.tordazo.supremo.supremo.lifecycle.AppLifecycle;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import standin.AdConfigServer;

/** The ad layer as the app calls it, against the stand-in ad-configuration server and GMA. */
@RunWith(RobolectricTestRunner.class)
public class SupremoAdsTest {
    /**
     * APP is both the top-level key of this app's object in the config file and the appId
     * SupremoAds sends. The unit keys below are supremoAdId values from that object's
     * advertisements list and are used exactly as they stand.
     */
    static final String APP = "com.brinotix.qr.code.reader.scanner.barcode";
    static final String SPLASH = "QRscanner_inter_splash_1678094853019";
    static final String SCAN = "QRscanner_inter_prescreen_scan_1678095671666";
    static final String CREATE = "QRscanner_inter_prescreen_create_1678095716407";
    static final String SAVE = "QRscanner_inter_customize_save_1678096006676";
    static final String PREMIUM = "QRscanner_inter_premium_1678096096655";
    static final String BANNER = "QRscanner_QR-banner_1662984103603";
    static final String NATIVE = "QRscanner_QR-Native_1662984301877";

    /**
     * Started by serve and stopped in tearDown; it stays null in tests that never serve.
     */
    private AdConfigServer server;
    private ActivityController<Activity> screen;
    private Activity activity;
    /**
     * Shared with record(): each callback value in the order the callbacks ran.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        // With instance null, the next SupremoAds call builds the SDK again from the server.
        AdGlobals.instance = null;
        NativeAdCreator.instance = null;
        AdConfig.isDebugMode = false;
        AdConfig.isTestMode = false;
        AdConfig.isEnabled = true;
        // These flags are static and mark an ad on screen; a test that ended during a show would
        // otherwise leave them set for the next test.
        InterPresenter.PresenterState.showing = false;
        AdCallback.Flags.shown = false;
        // Emptied so that an ad loaded during an earlier test cannot be served at once in this
        // one.
        GmsCache cache = AdGlobals.companion.getGmsCache();
        cache.interstitialAds.clear();
        cache.nativeAds.clear();
        cache.appOpenAds.clear();
        SupremoAds.appId = APP;
        // setup() takes the activity through create, start and resume, so it can host dialogs and
        // start AdActivity.
        screen = Robolectric.buildActivity(Activity.class).setup();
        activity = screen.get();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Starts the stand-in on the app's config file, changed by edit. */
    private void serve(Consumer<JsonObject> edit) throws Exception {
        // Reads the whole default file, but edit changes only the APP object in place, so other
        // apps' entries are written back unchanged.
        JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(AdConfigServer.DEFAULT_CONFIG), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(all.getAsJsonObject(APP));
        // A fresh temp file for each test, so one test's edits never reach another.
        Path file = Files.createTempFile("ad-config", ".json");
        Files.write(file, all.toString().getBytes(StandardCharsets.UTF_8));
        // The test takes its address from baseUrl() and never assumes a fixed one.
        server = new AdConfigServer(file, 0);
        // This static must be set before the first SupremoAds call, because that call's build
        // fetches the config from here.
        SupremoApiClient.baseUrl = server.baseUrl();
    }

    /**
     * Linear search by supremoAdId. A missing key throws an AssertionError naming it, so a renamed
     * unit fails at setup instead of silently leaving the config unedited.
     */
    private static JsonObject unit(JsonObject app, String key) {
        for (com.google.gson.JsonElement e : app.getAsJsonArray("advertisements")) {
            if (e.getAsJsonObject().get("supremoAdId").getAsString().equals(key)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(key);
    }

    /**
     * Up to 500 rounds, each idling the main looper and then sleeping 10 ms. That gives about 5 s
     * of real time for network and background threads. If the condition becomes true after 3
     * rounds, the method returns after about 30 ms. If it is still false after 500 rounds, the
     * final assert fails.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds a JSON string array; tests use it to replace a unit's admobAdIds.
     */
    private static JsonArray ids(String... ids) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            array.add(id);
        }
        return array;
    }

    /** Calls loadInter n times without letting any ad load; true where the rules let it through. */
    private List<Boolean> passes(String key, int n) {
        List<Boolean> passed = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            results.clear();
            SupremoAds.instance.loadInter(activity, key, 5000L, record());
            // The main looper is not idled here, so a call the rules let through stays pending
            // instead of calling back. Only a refusal reaches results during the call, making an
            // empty list mean "passed".
            passed.add(results.isEmpty());
        }
        return passed;
    }

    /**
     * The Kotlin Function1 form the SupremoAds callbacks take; it returns Unit.INSTANCE because
     * Java lambdas cannot return Kotlin's void.
     */
    private kotlin.jvm.functions.Function1<Boolean, Unit> record() {
        return shown -> {
            results.add(shown);
            return Unit.INSTANCE;
        };
    }

    /** Builds the SDK through a first call, as the splash does, and waits for it. */
    private void build() throws InterruptedException {
        // The key "none" matches no unit. The call only triggers a fresh build and leaves one
        // callback value in results: false in the unknown-app test, true when ads are blocked.
        AdGlobals.instance = null;
        SupremoAds.instance.loadInter(activity, "none", 10000L, record());
        until(() -> SupremoAds.status.getValue() == LoadState.DONE || SupremoAds.status.getValue() == LoadState.EXCEPTION);
        // Waits until the coroutine scope's Job has no children left, so the build's background
        // tasks, such as the error report, have finished before the test goes on.
        Job io = JobKt.getJob(AppCoroutines.scope.getCoroutineContext());
        until(() -> !io.getChildren().iterator().hasNext());
    }

    /** Opens the ad screen the last show started. */
    private Activity openShownAd() throws InterruptedException {
        // The host activity records the AdActivity intent the show started. Building that activity
        // with setup() runs the ad, and one of the two presenter flags must be set by then.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        Activity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        assertTrue(InterPresenter.PresenterState.showing || AdCallback.Flags.shown);
        return ad;
    }

    /** Opens the ad screen the last show started and closes it. */
    private void closeShownAd() throws InterruptedException {
        openShownAd().onBackPressed();
        // Idling runs the dismissal callbacks queued on the main looper, so results holds the
        // close outcome when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstCallBuildsFromTheServerAndReplaysTheSplashInterstitial() throws Exception {
        serve(app -> { });
        SupremoAds.instance.loadInter(activity, SPLASH, 10000L, record());
        // The build is asynchronous: right after the call the status is PROGRESS, and the SPLASH
        // call waits in a queue until the build is DONE.
        assertEquals(LoadState.PROGRESS, SupremoAds.status.getValue());
        until(() -> SupremoAds.status.getValue() == LoadState.DONE);
        // The default config lists 9 units for APP.
        assertEquals(9, AdGlobals.instance.supremoData.adUnits.size());
        closeShownAd();
        assertEquals(List.of(true), results);
    }

    @Test
    public void closedInterstitialIsLoadedAgainAndDestroyLoadsEveryInterstitial() throws Exception {
        serve(app -> { });
        build();
        results.clear();
        SupremoAds.instance.loadInter(activity, SCAN, 5000L, record());
        Activity ad = openShownAd();
        // A second show while the SCAN ad is on screen calls back false at once and leaves the
        // presenter marked as showing.
        SupremoAds.instance.showInter(activity, SPLASH, 5000L, record()); // not over the one on screen
        assertEquals(List.of(false), results);
        assertTrue(InterPresenter.PresenterState.showing);
        ad.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false, true), results);
        // SCAN's first AdGms loads a new interstitial by itself once its ad is closed, without any
        // further call.
        AdGms scan = AdGlobals.instance.supremoData.filterByUnitType(app.ads.AdType.INTERSTITIAL).stream()
                .filter(u -> u.key.equals(SCAN)).findFirst().get().listGms.list.get(0);
        until(() -> scan.getInterstitialAd() != null);
        // With the cache emptied, the ads that reappear after destroy() come only from the reload
        // that destroy starts.
        AdGlobals.companion.getGmsCache().interstitialAds.clear();
        SupremoAds.instance.destroy();
        until(() -> AdGlobals.instance.supremoData.filterByUnitType(app.ads.AdType.INTERSTITIAL).stream()
                .allMatch(u -> u.listGms.list.get(0).getInterstitialAd() != null));
    }

    @Test
    public void unknownAppIdEndsInExceptionAndTheQueuedCallGetsFalse() throws Exception {
        serve(app -> { });
        // An appId absent from the config ends the build in EXCEPTION. The queued "none" call then
        // gets false, and the unit list stays empty.
        SupremoAds.appId = "unknown.app";
        build();
        assertEquals(LoadState.EXCEPTION, SupremoAds.status.getValue());
        assertEquals(List.of(false), results);
        assertTrue(AdGlobals.instance.supremoData.adUnits.isEmpty());
    }

    @Test
    public void showInterWaitsInItsDialogUntilTheAdHasLoaded() throws Exception {
        serve(app -> { });
        build();
        results.clear();
        SupremoAds.instance.showInter(activity, SCAN, 5000L, record());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The loading dialog is up right after showInter, while the ad is still loading, and is
        // gone by the time the ad has closed.
        assertTrue(dialog instanceof app.supremo.ads.sdk.dialog.AdLoadingDialog && dialog.isShowing());
        closeShownAd();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(true), results);
    }

    @Test
    public void failedLoadGivesFalseAndItsErrorIsReportedAfterTheNextBuild() throws Exception {
        // SCAN's ids are replaced, and the test expects its load to fail.
        serve(app -> unit(app, SCAN).add("admobAdIds", ids("")));
        build();
        // Every build sends one report. This build has no errors yet, so reports reaches size 1.
        until(() -> server.reports.size() == 1); // this build's report (none) is sent and cleared
        results.clear();
        SupremoAds.instance.loadInter(activity, SCAN, 5000L, record());
        until(() -> !results.isEmpty());
        assertEquals(List.of(false), results);
        // Waits for the coroutine that records the failed load, so the count is stored before the
        // next build reads it.
        Job io = JobKt.getJob(AppCoroutines.scope.getCoroutineContext());
        until(() -> !io.getChildren().iterator().hasNext());
        build();
        until(() -> server.reports.size() == 2);
        // The second build reports the stored error with its code and count, prefixed by the
        // appId. Afterwards the stored count under "1" is 0, so the same error is not reported
        // twice.
        assertEquals(APP + " {\"errors\":[{\"errorCode\":1,\"count\":1}]}", server.reports.get(1));
        assertTrue(new app.storage.PrefUtils(activity).getCount("1") == 0);
    }

    @Test
    public void bannerFallsThroughToTheNextIdWhenOneFails() throws Exception {
        // Two ids in order: the first is expected to fail, and the banner falls through to the
        // second.
        serve(app -> unit(app, BANNER).add("admobAdIds", ids("", "ca-app-pub-3940256099942544/6300978111")));
        FrameLayout container = new FrameLayout(activity);
        SupremoAds.instance.show(activity, container, BANNER, record());
        until(() -> !results.isEmpty());
        assertEquals(List.of(true), results);
        // The loaded AdView is the container's first child, and its first child shows the text
        // "Ad".
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void nativeViewLoadsItsKeyFromXmlAndHidesAnUnknownOne() throws Exception {
        serve(app -> { });
        // Key and layout come from XML attributes, as when the view is inflated from a layout
        // file.
        NativeAdUnitView view = new NativeAdUnitView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.nativeKey, NATIVE).addAttribute(R.attr.nativeLayout, "@layout/layout_native_ad").build());
        // Attaching the view starts its load; the test then waits for nativeAd to be set.
        activity.setContentView(view);
        until(() -> view.nativeAd != null);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Ad", ((TextView) view.findViewById(R.id.text_header)).getText().toString());
        // canLoad is true only for a key the config lists: NATIVE is listed, "none" is not.
        assertTrue(SupremoAds.instance.canLoad(NATIVE));
        assertFalse(SupremoAds.instance.canLoad("none"));
        NativeAdUnitView unknown = new NativeAdUnitView(activity, null);
        // The layout is set before the key; a key the config lacks then hides the view as GONE.
        unknown.setLayout(R.layout.layout_native_ad);
        unknown.setKey("none");
        assertEquals(View.GONE, unknown.getVisibility());
    }

    @Test
    public void frequencyRulesDecideWhichCallsShowAndANewBuildClearsTheCounters() throws Exception {
        serve(app -> {
            // Each unit gets a different probability value, so each follows a different frequency
            // rule, as the comments below describe.
            unit(app, SCAN).addProperty("probability", 3);
            unit(app, CREATE).addProperty("probability", 12);
            unit(app, SAVE).addProperty("probability", 25);
            unit(app, PREMIUM).addProperty("probability", 40);
        });
        build();
        // DEFAULT: the counter's last digit below 3 (1, 2, then 10)
        assertEquals(List.of(true, true, false, false, false, false, false, false, false, true), passes(SCAN, 10));
        // PERIODICITY: every third call, starting with the first
        assertEquals(List.of(true, false, false, true, false, false, true), passes(CREATE, 7));
        // PERCENT (25: 5 tens) and 30 and above: half of the calls
        for (String key : List.of(SAVE, PREMIUM)) {
            // 200 calls at one-half should pass about 100 times. The 60–140 bounds leave room for
            // random spread, and the key and count are in the message when they fail.
            long hits = passes(key, 200).stream().filter(passed -> passed).count();
            assertTrue(key + " " + hits, hits > 60 && hits < 140);
        }
        // Takes SCAN's counter from 10 to 13. Without a reset, the next calls would count 14, 15,
        // 16 and all fail. After the rebuild the counter restarts, so 1, 2, 3 give true, true,
        // false.
        passes(SCAN, 3);
        build();
        AdGlobals.companion.getGmsCache().interstitialAds.clear(); // loaded meanwhile, would show at once
        assertEquals(List.of(true, true, false), passes(SCAN, 3));
    }

    @Test
    public void blockedAdsLetInterstitialsThroughAndShowNoOtherAd() throws Exception {
        // With the app inactive, the "none" call made by build already gets true: interstitials
        // report success without showing.
        serve(app -> app.addProperty("active", false));
        build();
        assertEquals(List.of(true), results);
        FrameLayout container = new FrameLayout(activity);
        SupremoAds.instance.show(activity, container, BANNER, record());
        shadowOf(Looper.getMainLooper()).idle();
        // The banner container gets an empty AdView, and canLoad refuses native ads.
        assertEquals(0, ((AdView) container.getChildAt(0)).getChildCount());
        assertFalse(SupremoAds.instance.canLoad(NATIVE));
        AdConfig.isEnabled = true;
        // isDebugMode is what StartFlowTest sets for a premium user. With it set, showInter calls
        // back true and starts no AdActivity.
        AdConfig.isDebugMode = true;
        SupremoAds.instance.showInter(activity, SCAN, 5000L, record());
        assertEquals(List.of(true, true), results);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void preloadedOpenAdShowsWhenTheAppComesBackToTheForeground() throws Exception {
        // Installs the androidx startup initializers, which ProcessLifecycleOwner needs in order
        // to track the app's foreground state. The activity is then built again, so its lifecycle
        // is seen.
        Robolectric.setupContentProvider(InitializationProvider.class); // as the system does at start
        screen = Robolectric.buildActivity(Activity.class).setup();
        activity = screen.get();
        serve(app -> { });
        build();
        // execute() preloads the open ad; the test waits until it is in the appOpenAds cache.
        SupremoAds.instance.execute();
        until(() -> !AdGlobals.companion.getGmsCache().appOpenAds.isEmpty());
        screen.pause().stop();
        // ProcessLifecycleOwner reports the app stopped only after a short delay, so the clock is
        // advanced a full second. No ad may start while the app is in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Coming back to the foreground starts the preloaded open ad, and closing it clears
        // AdCallback.Flags.shown.
        screen.start().resume();
        closeShownAd();
        assertFalse(AdCallback.Flags.shown);
    }

    /** The config keeps the values it is given, a load callback may register again, a timeout is told once. */
    @Test
    public void theConfigKeepsItsValuesALoadCallbackMayRetryAndATimeoutIsToldOnce() throws Exception {
        serve(app -> { });
        ArrayList<AdUnitModel> units = new ArrayList<>();
        AdConfig config = new AdConfig(units, new ArrayList<>(), new ArrayList<>(List.of("SplashActivity")), false, APP, 20L, 0);
        // The config holds the given list itself, not a copy, and keeps the excluded screen names.
        assertTrue(config.adUnits == units && config.excludeOpenAdNames.contains("SplashActivity"));
        assertEquals(APP, config.supremoAppId);

        AdLoadRegistry registry = new AdLoadRegistry();
        AdGms gms = new AdGms(0, "ca-app-pub-3940256099942544/1033173712", "", AdType.INTERSTITIAL, SCAN);
        List<Boolean> retried = new ArrayList<>();
        // The outer callback registers a new callback while it is being notified. The false
        // notification runs only the outer one, and the new registration waits. The true
        // notification runs only the inner one, so retried is [true]. A callback therefore runs
        // once and is dropped.
        registry.addCallback(gms, (ad, loaded) -> registry.addCallback(ad, (again, ok) -> retried.add(ok)));
        registry.notifyCallbacks(gms, false);
        registry.notifyCallbacks(gms, true);
        assertEquals(List.of(true), retried);

        SupremoApiClient client = new SupremoApiClient(activity, config);
        List<String> told = new ArrayList<>();
        client.listener = new SupremoApiClient.AppDataListener() {
            @Override public void onSuccess(AdConfig received) { told.add("config"); }
            @Override public void onError(String message) { told.add(message); }
        };
        // runBlocking runs the timeout job to the end on this thread, so its message reaches the
        // listener before the next line.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new ApiTimeoutJob(client).run(c));
        // A failure that arrives after the timeout is not passed on; told keeps only the timeout
        // message built from the config's 20.
        new AppApiCallback(client).onFailure(null, new Throwable("late")); // the answer after the timeout
        assertEquals(List.of("timeOut + 20"), told);
    }

    @Test
    public void anOlderScreenDestroyedLeavesTheOneInFrontForTheOpenAd() {
        // After the older screen is destroyed, the holder keeps the activity in front, which is
        // the one the open ad uses.
        AppLifecycle lifecycle = new AppLifecycle(activity);
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        screen.pause().stop().destroy();
        assertTrue(lifecycle.activityHolder.activity == front);
    }
}
