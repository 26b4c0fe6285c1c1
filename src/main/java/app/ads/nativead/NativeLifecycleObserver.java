/*
 * Tears down a native ad view when the activity hosting it stops. It reacts only to ON_STOP events
 * whose activity name matches the view's context. It then cancels the pending load scope, detaches
 * the layout listener, destroys the current ad and stops observing AppLifecycle.lastEvent. An
 * exception at any step is printed and swallowed, and the steps after it are skipped.
 */
package app.ads.nativead;

import kotlinx.coroutines.CoroutineScopeKt;
import android.content.Context;

import androidx.lifecycle.Observer;
import com.google.android.gms.ads.nativead.NativeAd;

import com.tordazo.supremo.supremo.lifecycle.AppLifecycle;
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import app.activity.ActivityLifecycleAction;
import app.activity.LifecycleState;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;


public final class NativeLifecycleObserver implements Observer<ActivityLifecycleAction> {
    public final NativeAdUnitView view;

    public NativeLifecycleObserver(NativeAdUnitView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(ActivityLifecycleAction it) {
        NativeAdUnitView view = this.view;
        Intrinsics.checkNotNullParameter(view, "this$0");

        if (it.lifecycleState == LifecycleState.ON_STOP) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The name check keeps a stop of some other activity from tearing down this view.
            boolean matchesName = view.isActivityNamed(context, it.activityName);

            if (matchesName) {
                try {
                    CoroutineScope job = view.loadJob;
                    if (job != null) {
                        CoroutineScopeKt.cancel(job, null);
                    }
                    // Clearing the reference lets a later LoadJobAssigner call store a new scope
                    // without cancelling the stopped one again.
                    view.loadJob = null;
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(view.layoutListener);

                    NativeAd nativeAd = view.nativeAd;
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }

                    // Removing the observer comes last, so if an earlier step threw, the observer
                    // stays registered and the teardown runs again on the next matching ON_STOP.
                    AppLifecycle.lastEvent.removeObserver(view.lifecycleObserver);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
