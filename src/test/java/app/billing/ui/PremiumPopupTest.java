/*
 * Drives the premium dialog under Robolectric against a BillingClient whose static helpers offer
 * products and record purchases on demand. show opens the popup and idles the main looper so its
 * queued work has run. Each test then clicks the buy view (header), the restore view (bodyText) or
 * the close view (icon), and checks toasts, the stored premium flag and the dialog. The ad test
 * also loads ad config from a local server and checks that premium skips the interstitial and the
 * banner.
 */
package app.billing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import app.ads.AdConfig;
import app.ads.LoadState;
import app.api.timeout.SupremoApiClient;
import app.coroutines.AppCoroutines;
import app.supremo.ads.AdGlobals;
import app.supremo.ads.SupremoAds;
import app.util.PreferencesHelper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import standin.AdConfigServer;

@RunWith(RobolectricTestRunner.class)
public class PremiumPopupTest {
    private AppCompatActivity activity;
    private PremiumDialogHelper helper;

    @Before
    public void openPopup() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void resetStore() {
        // The billing client and AdConfig.isDebugMode are static, so both are reset after each
        // test to keep one test's state out of the next.
        BillingClient.reset();
        AdConfig.isDebugMode = false;
    }

    private void show() {
        helper = new PremiumDialogHelper(activity);
        helper.showPremiumPopup(true);
        // Idling runs whatever the popup posted to the main looper before the asserts look at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean premium() {
        return new PreferencesHelper(activity).isPremium();
    }

    @Test
    public void popupOpensWithThePrice() {
        BillingClient.offerProduct("disable_ads", "$1.99");
        show();
        assertTrue(helper.dialog.isShowing());
        // The price set by offerProduct shows up in the title text.
        assertEquals("for $1.99", helper.binding.titleText.getText().toString());
    }

    @Test
    public void buyOnTheStandInEndsUnpaid() {
        // No product is offered here, so buying finds no item: one toast, no premium, and the
        // dialog stays open.
        show();
        int toasts = ShadowToast.shownToastCount();
        helper.binding.header.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Purchase Item not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(premium());
        assertTrue(helper.dialog.isShowing());
    }

    @Test
    public void recordedPurchaseMakesBuySetPremium() {
        BillingClient.offerProduct("disable_ads", "$1.99");
        show();
        // The purchase is recorded after the popup opened, so it is the buy click, not the
        // opening, that grants premium.
        BillingClient.recordPurchase("disable_ads");
        helper.binding.header.performClick();
        assertTrue(premium());
        assertEquals("Item Purchased Successful!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("tagDataEvent").stream().anyMatch(l -> l.msg.equals("Purchase_done")));
        // The dialog closes after a delay that has run out within 500 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(helper.dialog.isShowing());
    }

    @Test
    public void ownedPurchaseIsAcknowledgedWhenThePopupOpens() {
        // Recorded before the popup opens, an owned purchase is acknowledged and grants premium
        // without any click.
        Purchase purchase = BillingClient.recordPurchase("disable_ads");
        show();
        assertTrue(purchase.isAcknowledged());
        assertTrue(premium());
    }

    @Test
    public void recordedPurchaseMakesRestoreSetPremiumAndRestart() {
        show();
        BillingClient.recordPurchase("disable_ads");
        helper.binding.bodyText.performClick();
        assertTrue(premium());
        assertEquals("Item Restored", ShadowToast.getTextOfLatestToast());
        // The restart ends the process, so it is only seen queued, not run.
        boolean restartQueued = false;
        // The main queue's private message list is walked by reflection, which reads the queued
        // callbacks without running them.
        Message head = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (Message m = head; m != null; m = ReflectionHelpers.getField(m, "next")) {
            restartQueued |= m.getCallback() instanceof RestartAfterRestoreRunnable;
        }
        assertTrue(restartQueued);
    }

    @Test
    public void premiumLetsTheInterstitialThroughAtOnceAndAddsNoBanner() throws Exception {
        AdConfigServer server = new AdConfigServer(AdConfigServer.DEFAULT_CONFIG, 0);
        try {
            SupremoApiClient.baseUrl = server.baseUrl();
            SupremoAds.appId = activity.getPackageName();
            AdGlobals.instance = null;
            SupremoAds.instance.loadInter(activity, "none", 10000L, shown -> Unit.INSTANCE);
            Job io = JobKt.getJob(AppCoroutines.scope.getCoroutineContext());
            // Polls for at most 500 rounds of idling plus a 10 ms sleep, until the load reports
            // DONE and the shared coroutine scope has no child jobs left.
            for (int i = 0; i < 500 && (SupremoAds.status.getValue() != LoadState.DONE || io.getChildren().iterator().hasNext()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(LoadState.DONE, SupremoAds.status.getValue());
            // Premium is set only after the load, so the interstitial call has to check the flag
            // at the moment it is made.
            new PreferencesHelper(activity).setPremium(true);
            List<Boolean> shown = new ArrayList<>();
            SupremoAds.instance.showInter(activity, "QRscanner_inter_premium_1678096096655", 5000L, s -> { shown.add(s); return Unit.INSTANCE; });
            // The callback has already run, once, with true, before showInter returned.
            assertEquals(List.of(true), shown);
            FrameLayout container = new FrameLayout(activity);
            SupremoAds.instance.showBannerAd(activity, container, "QRscanner_QR-banner_1662984103603");
            shadowOf(Looper.getMainLooper()).idle();
            // The banner container's first child is left with no children, so no ad view was
            // added.
            assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
            show();
            helper.binding.icon.performClick();
            assertFalse(helper.dialog.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void setPremiumStoresWhatItIsGiven() {
        PreferencesHelper prefs = new PreferencesHelper(activity);
        prefs.setPremium(true);
        prefs.setPremium(false);
        // The second call wins, and AdConfig.isDebugMode ends false along with the stored flag.
        assertFalse(prefs.isPremium());
        assertFalse(AdConfig.isDebugMode);
    }

    @Test
    public void startUpLoadsTheStoredPremiumFlag() {
        // commit writes synchronously, so the flag is on disk before the application's onCreate
        // reads it into AdConfig.isDebugMode.
        activity.getSharedPreferences("PREFS", 0).edit().putBoolean("premium", true).commit();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(AdConfig.isDebugMode);
    }
}
