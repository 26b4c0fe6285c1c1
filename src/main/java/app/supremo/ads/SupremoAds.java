/*
 * A single static facade for ad calls. Each interstitial, native, banner and lifecycle method
 * forwards to the AdGlobals instance when one exists. When none exists, the load and show methods
 * start a build through initSdk and queue the same call, with a time limit, in a lazily created
 * CallScheduler. When the build finishes, the builder's callback replays the queued calls still
 * inside their limit and then empties the queue. The status LiveData tracks the build from
 * NOT_START through PROGRESS to DONE or EXCEPTION.
 */
package app.supremo.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.banner.BannerDisplay;
import app.ads.banner.NoOpBooleanCallback;
import app.ads.nativead.NativeAdController;
import app.ads.open.AdCallback;
import app.ads.LoadState;
import app.reward.loader.Defaults;
import ads.interstitial.loader.InterPresenter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;

public final class SupremoAds implements InterPresenter, NativeAdController, BannerDisplay, AdCallback, Defaults {
    /**
     * Must be non-empty before initSdk runs, or initSdk throws. Each new SupremoBuilderImp copies
     * it into its config when constructed.
     */
    public static String appId = "";

    public static final SupremoAds instance;

    /**
     * Shared build state. build sets PROGRESS and the continuations set DONE or EXCEPTION on
     * Dispatchers.Main, where LiveData requires setValue to run.
     */
    public static final MutableLiveData<LoadState> status;

    /**
     * Created on the first getScheduler call and reused after that, so the queued calls from every
     * entry point share one queue.
     */
    public static final Lazy schedulerLazy;

    public final CallScheduler getScheduler() {
        return (CallScheduler) schedulerLazy.getValue();
    }

    @Override
    public void reset() {
        // Without a manager, reset, execute and destroy do nothing and are not queued.
        AdGlobals globals = AdGlobals.Companion.getInstance();
        if (globals != null) {
            globals.availabilityController.reset();
        }
    }

    @Override
    public void execute() {
        AdGlobals globals = AdGlobals.Companion.getInstance();
        if (globals != null) {
            globals.executeController.execute();
        }
    }

    @Override
    public void destroy() {
        AdGlobals globals = AdGlobals.Companion.getInstance();
        if (globals != null) {
            globals.destroyController.destroy();
        }
    }

    @Override
    public boolean canLoad(String key) {
        AdGlobals globals = AdGlobals.instance;
        // Reports false until a manager exists.
        return globals != null ? globals.availabilityController.canLoad(key) : false;
    }

    @Override
    public void load(NativeAdUnitView nativeAd, String key, Function1<? super NativeAd, Unit> done, Function1<? super CoroutineScope, Unit> scopeLoadReturn) {
        AdGlobals globals = AdGlobals.instance;
        if (globals != null) {
            globals.load(nativeAd, key, done, scopeLoadReturn);
        } else {
            // No activity is passed here, so the build uses the view's context.
            Context context = nativeAd.getContext();
            this.initSdk(context);
            // Replayed once the SDK is ready, unless the delay has passed by then.
            this.getScheduler().addCall(new Function0<Unit>() {
                public final Unit invoke() {
                    AdGlobals ready = AdGlobals.instance;
                    // Checked again at replay time. If no manager exists then, the call is dropped
                    // without notice.
                    if (ready != null) {
                        ready.load(nativeAd, key, done, scopeLoadReturn);
                    }

                    return Unit.INSTANCE;
                }
            }, 10000L);
        }

    }

    @Override
    public void showInter(Activity activity, String keyAd, long timeout, Function1<? super Boolean, Unit> actionShow) {
        AdGlobals globals = AdGlobals.Companion.getInstance();
        if (globals != null) {
            globals.showInter(activity, keyAd, timeout, actionShow);
        } else {
            // Every call that finds no manager runs initSdk, creating a new builder and request
            // each time.
            this.initSdk(activity);
            this.getScheduler().addCall(new Function0<Unit>() {
                public final Unit invoke() {
                    AdGlobals ready = AdGlobals.instance;
                    if (ready != null) {
                        ready.showInter(activity, keyAd, timeout, actionShow);
                    }

                    return Unit.INSTANCE;
                }
            }, 1000L);
        }

    }

    @Override
    public void loadInter(Activity activity, String keyAd, long timeout, Function1<? super Boolean, Unit> actionShow) {
        AdGlobals globals = AdGlobals.instance;
        if (globals != null) {
            globals.loadInter(activity, keyAd, timeout, actionShow);
        } else {
            this.initSdk(activity);
            this.getScheduler().addCall(new Function0<Unit>() {
                public final Unit invoke() {
                    AdGlobals ready = AdGlobals.instance;
                    if (ready != null) {
                        ready.loadInter(activity, keyAd, timeout, actionShow);
                    }
                    return Unit.INSTANCE;
                }
            }, 3000L);
        }

    }

    @Override
    public void show(Activity activity, FrameLayout view, String key, Function1<? super Boolean, Unit> onShow) {
        AdGlobals globals = AdGlobals.instance;
        if (globals != null) {
            globals.show(activity, view, key, onShow);
        } else {
            this.initSdk(activity);
            this.getScheduler().addCall(new Function0<Unit>() {
                public final Unit invoke() {
                    AdGlobals ready = AdGlobals.instance;
                    if (ready != null) {
                        ready.show(activity, view, key, onShow);
                    }

                    return Unit.INSTANCE;
                }
            }, 10000L);
        }

    }

    /**
     * Throws when appId is empty. Otherwise it installs a callback that drains the scheduler and
     * starts the asynchronous build, returning before the build finishes.
     */
    public final void initSdk(Context context) {
        try {
            boolean hasAppId;
            if (appId.length() > 0) {
                hasAppId = true;
            } else {
                hasAppId = false;
            }

            if (!hasAppId) {
                // Caught below and rethrown unchanged through sneakyThrow, so callers receive this
                // checked Exception even though initSdk declares none.
                throw new Exception("Supremo app id is not set. Set his in App onCreate");
            } else {
                SupremoBuilderImp builder = new SupremoBuilderImp(context);
                // On completion, runs the queued calls that are still within their delay and empties the queue.
                builder.callback = new Function1() {
                    public Object invoke(Object value) {
                        this.invoke(((Boolean) value).booleanValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(boolean it) {
                        CallScheduler scheduler = SupremoAds.instance.getScheduler();
                        Iterator iterator = scheduler.getCalls().iterator();

                        // The success flag is not consulted, so queued calls are replayed after a
                        // failed build as well.
                        while (iterator.hasNext()) {
                            ScheduledCall call = (ScheduledCall) iterator.next();
                            // Example: with timeOut 3000, a call saved 2500 ms ago runs because
                            // 2500 < 3000. One saved 3500 ms ago is skipped.
                            if (System.currentTimeMillis() - call.timeSave < call.timeOut) {
                                call.action.invoke();
                            }
                        }

                        // Cleared only after the loop, so the calls that were skipped are
                        // discarded too.
                        scheduler.getCalls().clear();
                    }
                };
                // Returns immediately; the callback fires later from one of the continuations.
                builder.build();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void showBannerAd(Activity activity, FrameLayout view, String key) {
        // Same path as show, with a callback that ignores the result.
        show(activity, view, key, NoOpBooleanCallback.INSTANCE);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same throwable propagates as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        instance = new SupremoAds();
        // Stays NOT_START until the first build sets PROGRESS.
        status = new MutableLiveData<>(LoadState.NOT_START);
        schedulerLazy = LazyKt.lazy(new Function0<CallScheduler>() {
            public final CallScheduler invoke() {
                return new CallScheduler();
            }
        });
    }
}
