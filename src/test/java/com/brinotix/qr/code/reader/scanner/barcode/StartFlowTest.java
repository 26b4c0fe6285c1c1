/*
 * Brings up the real activities from SplashActivity through the privacy, onboarding and chooser
 * screens and checks which screen each step starts. newProcess runs before every test, because the
 * ad layer and ProcessLifecycleOwner live for the whole JVM: it clears the ad singleton and its
 * cached interstitials, and unregisters the previous open-ad observer. Tests that need ads start
 * an AdConfigServer from the default config, and stopAds restores the earlier base URL. Others
 * leave it unchanged, so their ad loads end without an ad. runUntilNextScreen waits in real time
 * where ad calls are involved, while next() only drains the looper.
 */
package com.brinotix.qr.code.reader.scanner.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.MainActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.OnboardingActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.PrivacyConfirmActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.SplashActivity;
import com.google.android.gms.ads.AdActivity;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdConfig;
import app.api.timeout.SupremoApiClient;
import app.billing.ui.RateUsDialog;
import app.prefs.AppPrefs;
import app.supremo.ads.AdGlobals;
import standin.AdConfigServer;

/** The start of the app as Android brings it up: the App, the launcher splash and the first screens. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Field initialisers run for each test instance, so this is the current environment's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A cold start: the ad layer of an earlier test in this JVM is gone, as in a new process. */
    @Before
    public void newProcess() {
        if (AdGlobals.instance != null) {
            // Without this, the previous test's open-ad observer would still react when this test
            // moves the app to the foreground.
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(AdGlobals.instance.openAdUnit.appLifecycle);
        }
        AdGlobals.instance = null;
        AdGlobals.companion.getGmsCache().interstitialAds.clear();
    }

    private AdConfigServer adServer;
    /**
     * Captured when the instance is created, before serveAds replaces it, so stopAds can restore
     * it for later tests.
     */
    private final String defaultUrl = SupremoApiClient.baseUrl;

    /** Points the ad layer at the ad-configuration stand-in, which runs until the test ends. */
    private void serveAds() throws Exception {
        adServer = new AdConfigServer(AdConfigServer.DEFAULT_CONFIG, 0);
        SupremoApiClient.baseUrl = adServer.baseUrl();
    }

    @After
    public void stopAds() {
        // The open-ad test sets this flag, and it is static.
        AdConfig.isDebugMode = false;
        SupremoApiClient.baseUrl = defaultUrl;
        if (adServer != null) {
            adServer.stop();
        }
    }

    private SplashActivity splash;

    /** Starts the launcher and lets the app run until it starts the next screen. */
    private Intent nextFromSplash() throws InterruptedException {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first intent started within 15 s, or null if there is none.
        return StartApp.runUntilNextScreen(app);
    }

    /**
     * Runs pending main-looper work only, with no real-time wait, and returns and removes the next
     * started intent, or null.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheSplashAdThenPrivacyThenOnboarding() throws Exception {
        assertTrue(app instanceof App);
        serveAds();
        // On a first run with ads served, the splash starts the splash interstitial; closing it
        // leads on to the privacy screen.
        Intent ad = nextFromSplash();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        Robolectric.buildActivity(AdActivity.class, ad).setup().get().onBackPressed();
        Intent privacy = StartApp.runUntilNextScreen(app);
        assertEquals(PrivacyConfirmActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyConfirmActivity consent = Robolectric.buildActivity(PrivacyConfirmActivity.class, privacy).setup().get();
        consent.findViewById(R.id.privacy_accept).performClick();
        assertEquals(OnboardingActivity.class.getName(), next().getComponent().getClassName());
        // Accepting starts onboarding and finishes the consent screen, so back does not return to
        // it.
        assertTrue(consent.isFinishing());
    }

    @Test
    public void laterRunGoesOnToTheChooserWhenTheAdCannotLoad() throws Exception {
        // Marks the app as already opened. No server is started in this test, so the splash ad
        // cannot load and the splash goes straight to the chooser.
        AppPrefs.prefs.edit().putBoolean("IS_FIRST_TIME_OPEN", false).commit();
        Intent chooser = nextFromSplash();
        assertEquals(ChooseActivity.class.getName(), chooser.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFirstReturnToTheAppShowsTheOpenAdButNotToAPremiumUser() throws Exception {
        // Providers are installed so that ProcessLifecycleOwner tracks foreground and background
        // for the open ad.
        StartApp.installProviders(app);
        AppPrefs.prefs.edit().putBoolean("IS_FIRST_TIME_OPEN", false).commit();
        serveAds();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<AdActivity> splashAd = Robolectric.buildActivity(AdActivity.class, StartApp.runUntilNextScreen(app)).setup();
        splashAd.get().onBackPressed();
        Intent chooser = StartApp.runUntilNextScreen(app);
        // The splash and its ad are destroyed, so the chooser is the only screen left for the open
        // ad.
        splash.pause().stop().destroy();
        splashAd.pause().stop().destroy();
        ActivityController<ChooseActivity> screen = Robolectric.buildActivity(ChooseActivity.class, chooser).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // First pass with isDebugMode false expects an AdActivity on return. Second pass with it
        // true, as for a premium user, expects no intent.
        for (boolean premium : new boolean[] {false, true}) {
            AdConfig.isDebugMode = premium;
            screen.pause().stop();
            // The one-second advance lets ProcessLifecycleOwner's delayed stop arrive, so resuming
            // counts as a return to the app.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.start().resume();
            Intent shown = next();
            assertEquals(premium ? null : AdActivity.class.getName(), shown == null ? null : shown.getComponent().getClassName());
            if (shown != null) {
                // The open ad's activity is taken through to destroy, so the next pass starts with
                // the chooser alone in front.
                Robolectric.buildActivity(AdActivity.class, shown).setup().pause().stop().destroy();
            }
        }
    }

    @Test
    public void onboardingNextPagesThenLeavesForTheChooser() throws Exception {
        // Set up before onboarding is built, so Picasso has a context when the screen uses it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        TextView button = onboarding.findViewById(R.id.onboarding_next);
        assertEquals("Next", button.getText().toString());
        button.performClick();
        // The first click only moves to the next page and starts nothing; the button then reads
        // "Start".
        assertNull(next());
        assertEquals(1, onboarding.binding.pager.getCurrentItem());
        assertEquals("Start", button.getText().toString());
        button.performClick();
        Intent chooser = next();
        assertEquals(ChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // Leaving onboarding clears the first-time flag and asks the chooser to show premium. The
        // chooser then opens a dialog with the buy button.
        assertTrue(chooser.getBooleanExtra("SHOW_PREM", false));
        assertFalse(AppPrefs.prefs.getBoolean("IS_FIRST_TIME_OPEN", true));
        assertTrue(onboarding.isFinishing());
        Robolectric.buildActivity(ChooseActivity.class, chooser).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.buy_btn).isShown());
    }

    @Test
    public void chooserAsksForARatingUntilRated() {
        Robolectric.buildActivity(ChooseActivity.class).setup();
        // The rating dialog appears only after a delay, so the clock is advanced a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateUsDialog);
        // Clears the last recorded dialog, so the second check sees only dialogs this chooser
        // opens.
        ShadowDialog.reset();
        // With "rated" set in the PREFS file, the chooser shows no rating dialog.
        app.getSharedPreferences("PREFS", 0).edit().putBoolean("rated", true).commit();
        Robolectric.buildActivity(ChooseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void chooserButtonsStartWhatTheySay() throws Exception {
        ChooseActivity chooser = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        chooser.findViewById(R.id.choose_scan).performClick();
        // Scan and create start their screen only after a delay, so the real-time wait is used.
        // Menu, rate and share start at once and use next().
        Intent scan = StartApp.runUntilNextScreen(app);
        assertEquals("EXTRA_NAVIGATE_FROM_CHOOSER_SCANNER", scan.getStringExtra("EXTRA_NAVIGATE_FROM_CHOOSER"));
        chooser.findViewById(R.id.choose_create).performClick();
        Intent create = StartApp.runUntilNextScreen(app);
        assertEquals(MainActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("EXTRA_NAVIGATE_FROM_CHOOSER_GENERATE", create.getStringExtra("EXTRA_NAVIGATE_FROM_CHOOSER"));
        chooser.findViewById(R.id.choose_menu).performClick();
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("EXTRA_NAVIGATE_FROM_CHOOSER_SETTINGS", main.getStringExtra("EXTRA_NAVIGATE_FROM_CHOOSER"));
        chooser.findViewById(R.id.choose_rate).performClick();
        // Rate opens the store page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), next().getDataString());
        chooser.findViewById(R.id.choose_share).performClick();
        // Share starts a chooser intent, which wraps the actual share intent in EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=" + app.getPackageName()));
        chooser.findViewById(R.id.choose_premium).performClick();
        // The premium button opens a dialog that shows the buy button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.buy_btn).isShown());
    }
}
