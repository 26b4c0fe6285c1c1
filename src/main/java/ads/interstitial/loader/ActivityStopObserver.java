/*
 * Reacts to lifecycle events passed to this observer and acts only on ON_STOP. It compares the
 * stopped activity's name with the class name of the activity held by the current dialog of ads,
 * and dismisses that dialog when they match.
 */
package ads.interstitial.loader;

import android.app.Activity;

import app.activity.ActivityLifecycleAction;
import app.activity.LifecycleState;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/** Dismisses the current dialog when the activity showing it is stopped. */
public final class ActivityStopObserver implements Observer {
    public final InterstitialAds ads;

    @Override
    public final void onChanged(Object activityLifecycleAction) {
        InterstitialAds ads = this.ads;
        ActivityLifecycleAction it = (ActivityLifecycleAction) activityLifecycleAction;
        if (it.lifecycleState == LifecycleState.ON_STOP) {
            String activityName = it.activityName;
            String dialogName = null;
            if (ads.currentDialog != null) {
                Activity activity = ads.currentDialog.activity;
                Class<?> cls = activity == null ? null : activity.getClass();
                if (cls != null) {
                    dialogName = cls.getName();
                }
            }
            // areEqual accepts nulls, so with no dialog or no activity dialogName stays null, and
            // dismissal happens only if activityName is also null.
            if (Intrinsics.areEqual(activityName, dialogName)) {
                ads.dismissDialog();
            }
        }
    }

    public ActivityStopObserver(InterstitialAds interstitialAds) {
        this.ads = interstitialAds;
    }
}
