package ads.interstitial.loader;

import android.app.Activity;

import app.activity.ActivityLifecycleAction;
import app.activity.LifecycleState;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/** Dismisses the current dialog when the activity showing it is stopped. */
public final class ActivityStopObserver implements Observer {
    public final InterstitialAds this$0;

    @Override
    public final void onChanged(Object activityLifecycleAction) {
        InterstitialAds this$0 = this.this$0;
        ActivityLifecycleAction it = (ActivityLifecycleAction) activityLifecycleAction;
        if (it.lifecycleState == LifecycleState.ON_STOP) {
            String activityName = it.activityName;
            String dialogName = null;
            if (this$0.currentDialog != null) {
                Activity activity = this$0.currentDialog.activity;
                Class<?> cls = activity == null ? null : activity.getClass();
                if (cls != null) {
                    dialogName = cls.getName();
                }
            }
            // The match is by class name, so a stop from any instance of the dialog's activity
            // class dismisses it. dialogName stays null when there is no dialog or no activity.
            if (Intrinsics.areEqual(activityName, dialogName)) {
                this$0.dismissDialog();
            }
        }
    }

    public ActivityStopObserver(InterstitialAds interstitialAds) {
        this.this$0 = interstitialAds;
    }
}
