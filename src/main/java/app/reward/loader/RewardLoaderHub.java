/*
 * Groups lazily created rewarded-ad services: a rewarded loader, a rewarded interstitial loader,
 * an availability helper and a coroutine scope backed by a supervisor job. Each is built from the
 * same context and configuration the first time it is read. The constructor also subscribes a
 * StopObserver to the app lifecycle's last event.
 */
package app.reward.loader;

import kotlin.LazyKt;
import android.content.Context;
import androidx.lifecycle.LiveData;
import app.activity.ActivityLifecycleAction;
import app.ads.AdConfig;
import app.supremo.availability.SupremoAvailability;
import com.tordazo.supremo.supremo.lifecycle.AppLifecycle;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class RewardLoaderHub implements Defaults {
    public final Context context;
    public final AdConfig supremoData;
    public final Lazy<RewardLoader> rewardLoader;
    public final Lazy<RewardInterLoader> rewardInterLoader;
    public final Lazy<SupremoAvailability> availability;
    public final Lazy<CoroutineScope> scope;

    public RewardLoaderHub(Context context, AdConfig supremoData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(supremoData, "supremoData");
        this.context = context;
        this.supremoData = supremoData;
        rewardLoader = LazyKt.lazy(() -> new RewardLoader(context, supremoData));
        rewardInterLoader = LazyKt.lazy(() -> new RewardInterLoader(context, supremoData));
        this.availability = LazyKt.lazy(() -> new SupremoAvailability(context, supremoData));
        // The scope is created once, on first access, by the shared factory function.
        this.scope = LazyKt.lazy(CoroutineScopeFactory.INSTANCE);

        LiveData<ActivityLifecycleAction> liveData = AppLifecycle.lastEvent;
        // observeForever has no lifecycle owner, so the observer, and through it this hub, stays
        // registered until removeObserver is called.
        liveData.observeForever(new StopObserver(this));
    }
}
