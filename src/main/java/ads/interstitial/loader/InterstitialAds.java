/*
 * Decides whether an interstitial may be shown for a key and, if so, shows an already loaded ad or
 * starts loading the unit under a timeout. showAd checks the global config switches, network
 * transport, the other-ad flags, the unit's enabled flag and a probability rule. When all pass, it
 * cancels earlier jobs in the IO scope, launches a timeout job, and feeds a listener on the lazily
 * built loader from the unit's current state. PresenterState.showing and the loading dialog are
 * the shared state that show callbacks clear when a show ends.
 */
package ads.interstitial.loader;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Dispatchers;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import app.supremo.availability.ProbabilityProvider;
import app.supremo.availability.SupremoAvailability;
import app.supremo.ads.sdk.dialog.AdLoadingDialog;
import app.supremo.ads.ServiceLocator;
import app.ads.AdConfig;
import app.ads.AdGms;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.ads.AdType;
import app.ads.AdUnitModel;
import app.ads.open.AdCallback;
import app.ads.log.AdLogger;

import com.tordazo.supremo.supremo.lifecycle.AppLifecycle;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;

/**
 * Both loadInter and showInter run through showAd; InterstitialShowCallback ends each show by
 * clearing PresenterState.showing, resetting the ad and calling destroy.
 */
public final class InterstitialAds implements InterPresenter {
    /**
     * Only onNotLoaded sets this and dismissDialog clears it, so at most one loading dialog is
     * held.
     */
    public AdLoadingDialog currentDialog;
    public final Context context;
    public final AdConfig supremoData;
    public final Lazy loaderLazy;
    public final Lazy availabilityLazy;
    /**
     * Runs the timeout jobs on the IO dispatcher; its children are cancelled before each new show
     * and when an ad shows or fails to show.
     */
    public final CoroutineScope scope;
    /**
     * Read from AdConfig.defaultTimeout at construction and used whenever showAd gets -1.
     */
    public final long timeout;

    public InterstitialAds(Context context, AdConfig supremoData) {
        this.context = context;
        this.supremoData = supremoData;
        this.loaderLazy = LazyKt.lazy(() -> new InterLoader(this.context, this.supremoData));
        this.availabilityLazy = LazyKt.lazy(() -> new SupremoAvailability(this.context, this.supremoData));
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.timeout = AdConfig.defaultTimeout;

        // observeForever keeps this observer registered until it is removed explicitly, and the
        // observer holds this instance.
        AppLifecycle.lastEvent.observeForever(new ActivityStopObserver(this));
    }

    /**
     * The listener is cleared before dismiss; with no dialog only the field is reset.
     */
    public final void dismissDialog() {
        AdLoadingDialog dialog = this.currentDialog;
        if (dialog != null) {
            dialog.listener = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        this.currentDialog = null;
    }

    /**
     * actionShow gets TRUE when ads are globally off and FALSE when a check fails or the key is
     * unknown; showDialog matters only when no ad is loaded yet. A timeoutMs of -1 selects the
     * stored timeout, while any other value, 0 included, is used as given.
     */
    public final void showAd(String key, Activity activity, Function1<? super Boolean, Unit> actionShow, boolean showDialog, long timeoutMs) {
        // -1 means "use the configured default timeout"
        long timeoutMillis = timeoutMs == -1L ? this.timeout : timeoutMs;
        AdType adType = AdType.INTERSTITIAL;
        AdLogger.log("Action: call show", adType, key);
        // Ads run only outside debug and test mode with ads enabled; in any other case the last
        // two lines report TRUE, so the caller proceeds as after a finished ad.
        if (!AdConfig.isDebugMode && !AdConfig.isTestMode && AdConfig.isEnabled) {
            SupremoAvailability availability = (SupremoAvailability) availabilityLazy.getValue();
            boolean isOnline;
            // Any exception while reading connectivity counts as offline.
            try {
                Context availabilityContext = availability.context;
                Object systemService = availabilityContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                // From API 23 the active network must offer Wi-Fi, cellular or Ethernet transport;
                // older devices accept only TYPE_WIFI or TYPE_MOBILE, so Ethernet counts as
                // offline there. Neither path checks that the network actually reaches the
                // internet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (connectivityManager != null) {
                        android.net.Network activeNetwork = connectivityManager.getActiveNetwork();
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (networkCapabilities != null) {
                            // wifi, cellular or ethernet
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                isOnline = true;
                            } else {
                                isOnline = false;
                            }
                        } else {
                            isOnline = false;
                        }
                    } else {
                        isOnline = false;
                    }
                } else {
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo != null) {
                            int networkType = activeNetworkInfo.getType();
                            if (networkType == ConnectivityManager.TYPE_WIFI || networkType == ConnectivityManager.TYPE_MOBILE) {
                                isOnline = true;
                            } else {
                                isOnline = false;
                            }
                        } else {
                            isOnline = false;
                        }
                    } else {
                        isOnline = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isOnline = false;
            }
            AdConfig config = availability.supremoData;
            AdType adType2 = AdType.INTERSTITIAL;
            // The first interstitial unit in the availability config whose key equals the
            // requested key is used.
            Iterator it = config.filterByUnitType(adType2).iterator();
            AdUnitModel adUnit = null;
            while (it.hasNext()) {
                AdUnitModel next = (AdUnitModel) it.next();
                if (Intrinsics.areEqual(next.key, key)) {
                    adUnit = next;
                    break;
                }
            }
            // Ready only when no interstitial is flagged as showing, the device is online, no open
            // ad is flagged as shown, and the unit exists and is enabled.
            boolean isReady = !InterPresenter.PresenterState.showing && isOnline && !AdCallback.Flags.shown
                    && adUnit != null && adUnit.enabled;
            // Used only for logging below, with 10 when no unit matched.
            int probability = adUnit == null ? 10 : adUnit.probability;
            ProbabilityProvider provider = (ProbabilityProvider) availability.probabilityProvider.getValue();
            ProbabilityProvider.Strategy periodicity = ProbabilityProvider.Strategy.PERIODICITY;
            ProbabilityProvider.Strategy defaultStrategy = ProbabilityProvider.Strategy.DEFAULT;
            boolean isPercentHit;
            if (adUnit != null) {
                // The probability value selects the strategy: <11 default, <20 periodicity, <30 percent
                ProbabilityProvider.Strategy strategy;
                // Example: probability 5 selects DEFAULT, 15 PERIODICITY, 25 PERCENT and 42
                // UNKNOWN; negative values also select DEFAULT.
                if (adUnit.probability < 11) {
                    strategy = defaultStrategy;
                } else if (adUnit.probability < 20) {
                    strategy = periodicity;
                } else if (adUnit.probability < 30) {
                    strategy = ProbabilityProvider.Strategy.PERCENT;
                } else {
                    strategy = ProbabilityProvider.Strategy.UNKNOWN;
                }
                // The case numbers assume the enum declares DEFAULT, PERIODICITY, PERCENT and
                // UNKNOWN in that order.
                switch (strategy.ordinal()) {
                    case 0: {
                        // The counter stored under the strategy name joined with the unit key is
                        // raised and saved before the test. With probability 3 over counters 1 to
                        // 10, startActionWithAds true hits when counter % 10 is 1, 2 or 0 (three
                        // times), while false hits only at 8 and 9 (above 7, twice).
                        String storageKey = Intrinsics.stringPlus(defaultStrategy.name(), adUnit.key);
                        int counter = provider.getAdStorage().getCount(storageKey) + 1;
                        provider.getAdStorage().getEditor().putInt(storageKey, counter).apply();
                        if (adUnit.startActionWithAds) {
                            isPercentHit = counter % 10 < adUnit.probability;
                        } else {
                            isPercentHit = counter % 10 > Math.abs(adUnit.probability - 10);
                        }
                        break;
                    }
                    case 1: {
                        // The period is the last digit plus one, so 12 gives 3. The count is read,
                        // stored plus one, and hits when divisible by the period: with
                        // startActionWithAds calls 1, 4, 7 hit; without it a stored 0 is read as
                        // 1, so calls 3, 6, 9 hit.
                        String periodicityKey = Intrinsics.stringPlus(periodicity.name(), adUnit.key);
                        int count = provider.getAdStorage().getCount(periodicityKey);
                        if (!adUnit.startActionWithAds && count == 0) {
                            count = 1;
                        }
                        int period = (adUnit.probability % 10) + 1;
                        provider.getAdStorage().getEditor().putInt(periodicityKey, count + 1).apply();
                        isPercentHit = count % period == 0;
                        break;
                    }
                    case 2:
                        isPercentHit = provider.isPercentHit(adUnit.probability);
                        break;
                    // Values of 30 and above fall here and use a fixed 50 % (isPercentHit reads
                    // the last digit in steps of ten: 5 gives 50 %).
                    case 3:
                        isPercentHit = provider.isPercentHit(5);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                // A missing unit counts as a hit, yet isReady is already false, so the ad stays
                // unavailable.
                isPercentHit = true;
            }
            boolean isAvailable;
            if (isReady && isPercentHit) {
                isAvailable = true;
            } else {
                isAvailable = false;
            }
            AdType adType3 = AdType.INTERSTITIAL;
            // Always FALSE; it feeds the log and is also the value reported when the ad is
            // unavailable.
            Boolean rewardShowing = Boolean.FALSE;
            AdLogger.logAll("Available: ", adType3, key, "inter is showing " + InterPresenter.PresenterState.showing, "internet " + isOnline, "reward is showing " + rewardShowing, "open ads is showing " + AdCallback.Flags.shown);
            AdLogger.logAll("Available probability: ", adType3, key, probability + " " + isPercentHit);
            AdLogger.logAll("Available: result", adType3, String.valueOf(isAvailable));
            // Reports FALSE; an interstitial still on screen keeps its showing flag.
            if (!isAvailable) {
                dismissDialog();
                actionShow.invoke(rewardShowing);
                return;
            }
            // Shared by the setter handed to the timeout job and by the listener below; once set,
            // onLoaded returns without showing and onNotLoaded reports FALSE.
            Ref.BooleanRef showFlag = new Ref.BooleanRef();
            ShownFlagSetter onTimeout = new ShownFlagSetter(showFlag);
            // Cancelling first means a timeout job from an earlier call is cancelled before this
            // call's job starts.
            JobKt.cancelChildren(scope.getCoroutineContext(), (CancellationException) null);
            dismissDialog();
            InterstitialTimeoutJob timeoutJob = new InterstitialTimeoutJob(timeoutMillis, this, actionShow, onTimeout);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> timeoutJob.run(c));
            InterLoader loader = getLoader();

            // Called synchronously below; after the found and loaded dispatches it is detached,
            // while the not-loaded path returns with it still attached to the loader during the
            // loads it starts.
            ServiceLocator.Listener listener = new ServiceLocator.Listener() {
                @Override
                public void onNotFound() {
                    InterstitialAds.this.dismissDialog();
                    actionShow.invoke(Boolean.FALSE);
                }

                @Override
                public void onNotLoaded() {
                    InterstitialAds.this.dismissDialog();
                    if (showFlag.element) {
                        actionShow.invoke(Boolean.FALSE);
                        return;
                    }
                    AdLogger.log("Action: loaded not found", AdType.INTERSTITIAL, key);
                    if (showDialog && !activity.isFinishing()) {
                        InterstitialAds.this.currentDialog = new AdLoadingDialog(activity);
                        Dialog dialog = InterstitialAds.this.currentDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                }

                @Override
                public void onLoaded(AdGms adGms) {
                    InterstitialAds.this.dismissDialog();
                    if (showFlag.element) {
                        return;
                    }
                    InterstitialAd ad = adGms.getInterstitialAd();
                    if (ad != null) {
                        ad.setFullScreenContentCallback(new InterstitialShowCallback(InterstitialAds.this, actionShow, adGms, key));
                    }
                    if (((SupremoAvailability) InterstitialAds.this.availabilityLazy.getValue()).canShow()) {
                        InterstitialAd interstitialAd = adGms.getInterstitialAd();
                        if (interstitialAd != null) {
                            interstitialAd.show(activity);
                        }
                    }
                }
            };

            loader.listener = listener;
            // Looked up again, this time in the loader's own list rather than the availability
            // config searched above.
            AdUnitModel unit = loader.getInterList().findAdUnit(key);
            if (unit == null) {
                AdLogger.log("Available: Key Not Found", adType3, key);
                ServiceLocator.Listener current = loader.listener;
                if (current != null) {
                    current.onNotFound();
                }
            } else {
                // onNotLoaded runs before the loads below start, so any dialog is up before a load
                // result can arrive.
                AdGms loadedAd = unit.findFirstLoaded();
                if (loadedAd == null) {
                    ServiceLocator.Listener current = loader.listener;
                    if (current != null) {
                        current.onNotLoaded();
                    }
                    // Nothing is ready yet: start loading every ad of this unit
                    InterResultHandler notifier = new InterResultHandler(loader);
                    for (AdGms unitAd : unit.listGms.list) {
                        loader.loadInter(unitAd, new InterListenerWrapper(notifier));
                    }
                    return;
                }
                ServiceLocator.Listener current = loader.listener;
                if (current != null) {
                    current.onLoaded(loadedAd);
                }
            }
            loader.listener = null;
            return;
        }
        AdLogger.log("Available: blocked (prem, emergency, not active)", adType, key);
        actionShow.invoke(Boolean.TRUE);
    }

    @Override
    public void destroy() {
        InterLoader loader = getLoader();
        NoopInterListener actionLoad = NoopInterListener.INSTANCE;
        for (AdGms adGms : loader.getInterList().getEligibleItems()) {
            loader.loadInter(adGms, new InterListenerAdapter(actionLoad));
        }
    }

    /**
     * The first call builds the InterLoader from the context and config; later calls return that
     * same instance.
     */
    public final InterLoader getLoader() {
        return (InterLoader) this.loaderLazy.getValue();
    }

    @Override
    public void loadInter(Activity activity, String keyAd, long timeoutMs, Function1<? super Boolean, Unit> actionShow) {
        showAd(keyAd, activity, actionShow, false, timeoutMs);
    }

    @Override
    public void showInter(Activity activity, String keyAd, long timeoutMs, Function1<? super Boolean, Unit> actionShow) {
        showAd(keyAd, activity, actionShow, true, timeoutMs);
    }
}
