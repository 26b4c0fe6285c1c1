/*
 * Stores the coroutine scope of a newly started load on the ad view and cancels the scope stored
 * before it. This way the view tracks only the latest load.
 */
package app.ads.nativead;

import kotlinx.coroutines.CoroutineScopeKt;
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;


public final class LoadJobAssigner extends Lambda<Unit> implements Function1<CoroutineScope, Unit> {
    public final NativeAdUnitView view;

    public LoadJobAssigner(NativeAdUnitView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(CoroutineScope loadJob) {
        Intrinsics.checkNotNullParameter(loadJob, "loadJob");
        // Cancelling before overwriting stops an older load from reaching the view after a newer
        // one has started. If the same scope is passed again, it is cancelled and then stored.
        CoroutineScope previous = this.view.loadJob;
        if (previous != null) {
            CoroutineScopeKt.cancel(previous, null);
        }
        this.view.loadJob = loadJob;
        return Unit.INSTANCE;
    }
}
