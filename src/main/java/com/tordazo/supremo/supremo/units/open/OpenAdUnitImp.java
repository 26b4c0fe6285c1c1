package com.tordazo.supremo.supremo.units.open;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.activity.ActivityCallbacks;
import app.supremo.availability.SupremoAvailability;
import app.ads.AdConfig;
import com.tordazo.supremo.supremo.lifecycle.AppLifecycle;

import e.s.e_2;
import e.s.q;

import f.j.a.k_2;

import j.a.b0;
import j.a.e0;
import j.a.l2.o_2;
import j.a.r0;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Open-ad unit driven by the app lifecycle: a resume triggers a show attempt and execute triggers
 * a load.
 */
public final class OpenAdUnitImp implements AdCallback, ActivityCallbacks {
    public final Context context;
    public final AdConfig supremoData;
    public final Lazy adLoader;
    public final e0 coroutineScope;
    public final Lazy adPresenter;
    public final AppLifecycle appLifecycle;
    public OpenAdUnitImp(Context context, AdConfig supremoData) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(supremoData, "supremoData");

        this.context=context;
        this.supremoData=supremoData;

        // Both helpers are Lazy, so SupremoAvailability and OpenLoader are built on the first
        // getValue, not here.
        adLoader = k_2.h0(new Function0<SupremoAvailability>() {
            public final SupremoAvailability invoke() {
                return new SupremoAvailability(context, supremoData);
            }
        });
        b0 dispatcher = r0.a;
        coroutineScope = k_2.a(
                o_2.c.plus(k_2.b(null, 1, null)));
        adPresenter = k_2.h0(new Function0<OpenLoader>() {
            public final OpenLoader invoke() {
                return new OpenLoader(context, supremoData);
            }
        });
        appLifecycle = new AppLifecycle(context);
        OpenAdUnitImp listener = this;
        Intrinsics.checkNotNullParameter(listener,"listener");
        // This unit is set as the delegate of its own AppLifecycle.
        appLifecycle.delegate = listener;
    }

    @Override
    public void execute() {
        // This builds the OpenLoader if it does not exist yet.
        OpenLoader.load((OpenLoader)adPresenter.getValue(), null, 1);
    }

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
    public void onResume(q owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        boolean isGlobalEnable = !AdConfig.isDebugMode &&
                !AdConfig.isTestMode && AdConfig.isEnabled;
        // With debug mode, test mode or ads disabled, the show attempt is skipped entirely.
        if (!isGlobalEnable) {
            return;
        }
        // Each resume that passes the check hands a new ShowAdAction to k_2.g0 together with
        // coroutineScope.
        k_2.g0(coroutineScope, null, null, new ShowAdAction(this, null), 3, null);
    }

    @Override
    public void a(q owner) {
        e_2.a(this, owner);
    }

    @Override
    public void onDestroy(q owner) {
        e_2.b(this, owner);
    }

    @Override
    public void onPause(q owner) {
        e_2.c(this, owner);
    }

    @Override
    public void onStart(q owner) {
    }

    @Override
    public void onStop(q owner) {
        e_2.e(this, owner);
    }


}
