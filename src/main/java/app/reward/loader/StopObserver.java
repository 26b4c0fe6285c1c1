/*
 * Observes activity lifecycle events for a RewardLoaderHub and singles out ON_STOP events,
 * comparing the stopped activity's name against null.
 */
package app.reward.loader;

import androidx.lifecycle.Observer;
import app.activity.ActivityLifecycleAction;
import app.activity.LifecycleState;
import kotlin.jvm.internal.Intrinsics;

public final class StopObserver implements Observer {
    public final RewardLoaderHub owner;

    @Override
    public final void onChanged(Object value) {
        RewardLoaderHub hub = this.owner;
        // The cast assumes only ActivityLifecycleAction values are emitted; a null value throws
        // when its state is read below.
        ActivityLifecycleAction action = (ActivityLifecycleAction) value;
        Intrinsics.checkNotNullParameter(hub, "this$0");
        if (action.lifecycleState == LifecycleState.ON_STOP) {
            Intrinsics.checkNotNullExpressionValue(action, "it");
            // The comparison result is not used.
            Intrinsics.areEqual(action.activityName, null);
        }
    }

    /**
     * Holds a strong reference to the hub for as long as this observer is registered.
     */
    public StopObserver(RewardLoaderHub owner) {
        this.owner = owner;
    }
}
