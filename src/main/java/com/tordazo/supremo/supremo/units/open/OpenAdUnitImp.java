/*
 * Loads and shows open ads through helper classes. The constructor builds an AppLifecycle whose
 * delegate is this object, and onResume launches a ShowAdAction on a main-thread coroutine scope
 * when the global AdConfig flags allow ads. execute starts a load through an OpenLoader built
 * lazily from the same context and AdConfig.
 */
package com.tordazo.supremo.supremo.units.open;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.activity.ActivityCallbacks;
import app.ads.open.AdCallback;
import app.ads.open.OpenLoader;
import app.ads.open.ShowAdAction;
import app.supremo.availability.SupremoAvailability;
import app.ads.AdConfig;
import com.tordazo.supremo.supremo.lifecycle.AppLifecycle;

import androidx.lifecycle.LifecycleOwner;



import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OpenAdUnitImp implements AdCallback, ActivityCallbacks {
    public final Context context;
    public final AdConfig supremoData;
    /**
     * Each Lazy field builds its object once, on the first getValue, from context and supremoData.
     */
    public final Lazy availability;
    public final CoroutineScope coroutineScope;
    public final Lazy openLoader;
    public final AppLifecycle appLifecycle;
    public OpenAdUnitImp(Context context, AdConfig supremoData) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(supremoData, "supremoData");

        this.context=context;
        this.supremoData=supremoData;

        availability = LazyKt.lazy(new Function0<SupremoAvailability>() {
            public final SupremoAvailability invoke() {
                return new SupremoAvailability(context, supremoData);
            }
        });
        // The main dispatcher runs launched work on the UI thread, and SupervisorJob keeps one
        // failed child from cancelling the scope or its other children.
        coroutineScope = CoroutineScopeKt.CoroutineScope(
                Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
        openLoader = LazyKt.lazy(new Function0<OpenLoader>() {
            public final OpenLoader invoke() {
                return new OpenLoader(context, supremoData);
            }
        });
        appLifecycle = new AppLifecycle(context);
        OpenAdUnitImp listener = this;
        Intrinsics.checkNotNullParameter(listener,"listener");
        appLifecycle.delegate = listener;
    }

    @Override
    public void execute() {
        // The first call creates the OpenLoader, and later calls reuse it.
        OpenLoader.load((OpenLoader)openLoader.getValue(), null, 1);
    }

    /**
     * The activity callbacks below do nothing; in this class only execute and onResume act.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    @Override
    public void onActivityPaused(Activity activity) {
    }


    @Override
    public void onActivityResumed(Activity activity) {
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }


    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Debug mode, test mode or disabled ads each stop the launch.
        boolean isGlobalEnable = !AdConfig.isDebugMode &&
                !AdConfig.isTestMode && AdConfig.isEnabled;
        if (!isGlobalEnable) {
            return;
        }
        // Each resume that passes the check hands a new ShowAdAction to BuildersKt.launch together with
        // coroutineScope.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdAction(this, null));
    }

    /**
     * The other lifecycle events are ignored.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }


}
