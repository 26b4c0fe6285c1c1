package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Combines Android's activity lifecycle callbacks with DefaultLifecycleObserver. All seven callbacks are abstract, so
 * implementers must provide each.
 */
public interface ActivityCallbacks extends Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    @Override
    void onActivityCreated(Activity activity, Bundle bundle);

    @Override
    void onActivityStarted(Activity activity);

    @Override
    void onActivityResumed(Activity activity);

    @Override
    void onActivityPaused(Activity activity);

    @Override
    void onActivityStopped(Activity activity);

    @Override
    void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    @Override
    void onActivityDestroyed(Activity activity);
}
