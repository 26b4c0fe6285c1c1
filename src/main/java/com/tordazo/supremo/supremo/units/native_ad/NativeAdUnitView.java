/*
 * Hosts one native ad inside a ConstraintLayout: it inflates the configured layout into itself and
 * asks NativeAdCreator.instance, or SupremoAds.instance when no creator exists, to load an ad for
 * adKey. XML attributes supply the key, layout, visibility strategy and auto-load flag, and then
 * setKey or onAttachedToWindow start a load. The load callbacks keep only the newest NativeAd and
 * load job in fields. setVisibilityItem shows or hides the view from the global AdConfig flags and
 * the enabled flag of the matching unit in the creator's store. The constructor subscribes with
 * observeForever, so the observer stays registered until removeObserver is called, whatever any
 * lifecycle owner does.
 */
package com.tordazo.supremo.supremo.units.native_ad;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.google.android.gms.ads.nativead.NativeAd;
import app.ads.nativead.LoadJobAssigner;
import app.ads.nativead.NativeAdAssigner;
import app.ads.nativead.NativeAdCreator;
import app.ads.nativead.NativeLayoutListener;
import app.ads.nativead.NativeLifecycleObserver;
import app.ads.nativead.NativeRelayoutListener;
import app.activity.ActivityLifecycleAction;
import app.supremo.ads.SupremoAds;
import app.ads.AdConfig;
import app.ads.AdUnitModel;
import com.tordazo.supremo.supremo.lifecycle.AppLifecycle;

import androidx.lifecycle.Observer;



import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdUnitView extends ConstraintLayout {
    /**
     * True whenever NativeAdCreator.instance existed at the last setVisibilityItem call, even if
     * the key was null or the store had no matching unit; false only when no creator existed.
     */
    public boolean adItemFound;
    public final AttributeSet attrs;
    /**
     * When true, each attach to a window starts a load; setKey loads whatever this flag says.
     */
    public boolean autoLoad;
    public String adKey;
    public NativeAd nativeAd;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public int layoutId;
    /**
     * 0 leaves visibility untouched, 1 hides with INVISIBLE and 2 hides with GONE; XML defaults it
     * to 2.
     */
    public int visibilityStrategy;
    /**
     * Set on the first load and never cleared, so the layout is inflated into this view at most
     * once.
     */
    public View inflatedView;
    public final Observer<ActivityLifecycleAction> lifecycleObserver;
    /**
     * Handle of the most recent load, cancelled when a newer job replaces it.
     */
    public CoroutineScope loadJob;

    public NativeAdUnitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");

        attrs = attributeSet;
        autoLoad = true;
        lifecycleObserver=new NativeLifecycleObserver(this);
        AppLifecycle.lastEvent.observeForever(lifecycleObserver);
        getAttribute();
        // Null means no load result is given, so only the global flags and the unit's enabled
        // state decide visibility.
        setVisibilityItem(null);
        layoutListener=new NativeRelayoutListener(this);
    }


    /**
     * When adKey is null only the inflation happens and nothing is requested.
     */
    public final void loadAd() {
        if (inflatedView == null) {
            // The layout is attached to this view; layoutId must name a layout by the first load,
            // and later setLayout calls do not re-inflate.
            inflatedView =
                    ViewGroup.inflate(getContext(), layoutId,this);
        }
        NativeAdCreator instance;
        if(adKey!=null){
            NativeAdCreator current;
            if (NativeAdCreator.instance != null) {
                current = NativeAdCreator.instance;
                Intrinsics.checkNotNull(current);
            } else {
                current = null;
            }
            if (current != null) {
                NativeAdCreator creator = current;
                creator.load(this, adKey, new Function1<NativeAd, Unit>() {
                    @Override
                    public Unit invoke(NativeAd ad) {
                        // The previous ad goes to destroy() before it is replaced, so the view holds
                        // only the newest ad.
                        NativeAd oldAd=nativeAd;
                        if(oldAd != null){
                            oldAd.destroy();
                        }
                        nativeAd=ad;
                        return kotlin.Unit.INSTANCE;
                    }
                }, new Function1<CoroutineScope, Unit>() {
                    @Override
                    public Unit invoke(CoroutineScope job) {
                        Intrinsics.checkNotNullParameter(job, "loadJob");
                        // Any earlier load job goes to CoroutineScopeKt.cancel before the new one is stored, so only
                        // the latest job stays referenced.
                        CoroutineScope oldJob=loadJob;
                        if(oldJob != null){
                            CoroutineScopeKt.cancel(oldJob, null);
                        }
                        loadJob=job;
                        return kotlin.Unit.INSTANCE;
                    }
                });
            }
            // The static field is read again after the creator's load call, so the fallback below
            // depends on this second read.
            if (NativeAdCreator.instance != null) {
                instance = NativeAdCreator.instance;
                Intrinsics.checkNotNull(instance);
            }
            else{
                instance=null;
            }
            // Without a creator instance the shared ad loader serves this view.
            if (instance == null) {
                if(adKey!=null){
                    SupremoAds.instance.load(this, adKey, new NativeAdAssigner(this), new LoadJobAssigner(this));
                }

            }
        }

    }

    /**
     * Visibility is recomputed for the new key before loading.
     */
    public void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        adKey = key;
        setVisibilityItem(null);
        loadAd();
    }

    /**
     * Passing Boolean.FALSE forces hiding, while null or TRUE leave the decision to the flags;
     * with strategy 2, ads enabled, debug and test mode off and the unit enabled, null gives
     * VISIBLE and FALSE gives GONE.
     */
    public final void setVisibilityItem(Boolean load) {
        NativeAdCreator instance;
        if (NativeAdCreator.instance != null) {
            instance = NativeAdCreator.instance;
            Intrinsics.checkNotNull(instance);
        }
        else{
            instance=null;
        }
        Boolean adItem = null;
        if (instance != null) {
            String key = adKey;
            boolean enable = false;
            // A null key or a unit missing from the store leaves enable false.
            if (key != null) {
                AdUnitModel model = instance.getStore().findAdUnit(key);
                Log.d("tagDataInit", Intrinsics.stringPlus("adItem ", model));
                if (model != null) {
                    enable = model.enabled;
                }
            }
            adItem = enable;
        }

        // adItem is null only when no creator exists, and it is then treated as disabled.
        if (adItem == null) {
            adItemFound = false;
            adItem=false;
        } else {
            adItemFound = true;
        }

        // Strategy 1 hides the view but keeps its space, strategy 2 removes it from the layout.
        switch (visibilityStrategy) {
            // Strategy 0 and any unknown value keep the current visibility.
            case 0:
                return;
            case 1:
                // The global gate needs debug and test mode off and ads enabled; if any of these
                // fails, the view is hidden.
                boolean isGlobalEnable = !AdConfig.isDebugMode &&
                        !AdConfig.isTestMode && AdConfig.isEnabled;
                if (!isGlobalEnable || !adItem || Intrinsics.areEqual(load, Boolean.FALSE)) {
                    setVisibility(View.INVISIBLE);
                    return;
                }
                setVisibility(View.VISIBLE);
                return;
            case 2:
                boolean isGlobalEnable1 = !AdConfig.isDebugMode &&
                        !AdConfig.isTestMode && AdConfig.isEnabled;
                if (!isGlobalEnable1 || !adItem || Intrinsics.areEqual(load, Boolean.FALSE)) {
                    setVisibility(View.GONE);
                    return;
                }
                setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }

    }

    /**
     * Defaults are strategy 2, layout 0 and autoLoad true, and a missing key leaves adKey
     * unchanged; the array is recycled last because it must not be read after recycle.
     */
    private final void getAttribute() {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.NativeView);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…, R.styleable.NativeView)");
        visibilityStrategy = array.getInt(R.styleable.NativeView_nativeStrategy, 2);
        layoutId = array.getResourceId(R.styleable.NativeView_nativeLayout, 0);
        autoLoad = array.getBoolean(R.styleable.NativeView_nativeLoad, true);
        String key = array.getString(R.styleable.NativeView_nativeKey);
        if (key != null) {
            adKey = key;
        }
        array.recycle();
    }

    /**
     * Unwraps ContextWrapper base contexts until it reaches an Activity, then compares that
     * Activity's fully qualified class name, such as com.example.MainActivity, with className. A
     * context that is neither an Activity nor a ContextWrapper makes the cast throw
     * ClassCastException.
     */
    public final boolean isActivityNamed(Context context, String className) {
        if (context instanceof Activity) {
            String activityName = null;
            Activity activity;
            if (context instanceof Activity) {
                activity = (Activity)context;
            } else {
                activity = null;
            }

            if (activity != null) {
                Class activityClass = activity.getClass();
                if (activityClass != null) {
                    activityName = activityClass.getName();
                }
            }

            return Intrinsics.areEqual(activityName, className);
        } else {
            Context baseContext = ((ContextWrapper)context).getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
            return this.isActivityNamed(baseContext, className);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoLoad) {
            loadAd();
        }
        // Only the stored relayout listener is removed, and each attach registers a new
        // NativeLayoutListener instance.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(new NativeLayoutListener(this));
    }

    /**
     * Only stores the id, which loadAd uses the one time it inflates.
     */
    public void setLayout(int layout) {
        layoutId=layout;
    }

    public final int getVisibilityStrategy() {
        return visibilityStrategy;
    }

    public final void setVisibilityStrategy(int visibilityStrategy) {
        this.visibilityStrategy = visibilityStrategy;
    }

}
