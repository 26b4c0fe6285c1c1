/*
 * Decides whether an app-open ad may be shown now and acts on that decision. It combines four
 * checks, each logged: no ad activity or interstitial is on screen, the current activity is not
 * excluded, the skip counter has run out, and the open ad unit exists and is enabled. On success
 * it puts an OpenLoadedListener in OpenLoader.showCallback and hands it the first loaded AdGms. If
 * none is loaded yet, it starts loads instead and leaves the slot set.
 */
package app.ads.open;

import kotlin.ResultKt;
import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import app.supremo.availability.SupremoAvailability;
import app.ads.log.AdLogger;
import app.ads.AdGms;
import app.ads.AdType;
import app.ads.AdUnitModel;
import ads.interstitial.loader.InterPresenter;
import com.tordazo.supremo.supremo.units.open.OpenAdUnitImp;
import com.google.android.gms.ads.AdActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@DebugMetadata(c = "com.tordazo.supremo.supremo.units.open.OpenAdUnitImp$showAd$1", f = "OpenAdUnitImp.kt", l = {}, m = "invokeSuspend")
public final class ShowAdAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OpenAdUnitImp openAdUnit;

    public ShowAdAction(OpenAdUnitImp openAdUnitImp, Continuation<? super ShowAdAction> continuation) {
        super(2, (Continuation) continuation);
        this.openAdUnit = openAdUnitImp;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ShowAdAction showAdAction = new ShowAdAction(this.openAdUnit, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        showAdAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowAdAction(this.openAdUnit, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SupremoAvailability availability = (SupremoAvailability) this.openAdUnit.availability.getValue();
        Activity activity = this.openAdUnit.appLifecycle.activityHolder.activity;
        Objects.requireNonNull(availability);
        // checkInter is false while the current activity is the ads library's AdActivity or an
        // interstitial is being presented, so an open ad is not put over another full-screen ad.
        boolean checkInter = !(activity instanceof AdActivity) && !InterPresenter.PresenterState.showing;
        boolean checkExclude;
        if (activity != null) {
            // An activity is excluded by its exact runtime class or by its simple name; for
            // example, an activity whose simple name is SettingsActivity is blocked if that string
            // is in excludedNames, even if its class is not listed.
            boolean excludedClass = availability.excludedClasses.contains(activity.getClass());
            boolean excludedName = availability.excludedNames.contains(activity.getClass().getSimpleName());
            boolean notExcluded = !excludedClass && !excludedName;
            // Looks up the current navigation and visible fragments; the results are not used.
            try {
                FragmentActivity fragmentActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
                FragmentManager manager;
                List<Fragment> fragments;
                Fragment fragment;
                if (fragmentActivity != null && (manager = fragmentActivity.getSupportFragmentManager()) != null && (fragments = manager.getFragments()) != null) {
                    fragment = CollectionsKt.firstOrNull(fragments);
                } else {
                    fragment = null;
                }
                Fragment navHost = fragment instanceof NavHostFragment ? (NavHostFragment) fragment : null;
                if (navHost != null) {
                    FragmentManager childManager = navHost.getChildFragmentManager();
                    if (childManager != null) {
                        Iterable<Fragment> children = childManager.getFragments();
                        if (children != null) {
                            Iterator<Fragment> iterator = children.iterator();
                            if (iterator.hasNext()) {
                                iterator.next().getClass();
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            try {
                FragmentActivity fragmentActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
                FragmentManager manager = fragmentActivity == null ? null : fragmentActivity.getSupportFragmentManager();
                List<Fragment> fragments = manager == null ? null : manager.getFragments();
                if (fragments != null) {
                    Iterator<Fragment> iterator = fragments.iterator();
                    Fragment visible;
                    do {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        visible = iterator.next();
                    } while (visible == null || !visible.isVisible());
                }
            } catch (Throwable ignored) {
            }
            // A null entry in either exclusion list makes checkExclude false for every activity.
            boolean classListHasNull = CollectionsKt.contains(availability.excludedClasses, null);
            boolean classListHasNullToo = CollectionsKt.contains(availability.excludedClasses, null);
            boolean nameListHasNull = CollectionsKt.contains(availability.excludedNames, null);
            boolean nameListHasNullToo = CollectionsKt.contains(availability.excludedNames, null);
            checkExclude = !classListHasNull && !classListHasNullToo && !nameListHasNull && !nameListHasNullToo && notExcluded;
        } else {
            // With no current activity there is nothing to show on, so the exclusion check fails.
            checkExclude = false;
        }
        // The counter is decremented on every check; the ad is shown only once it has run out.
        int skipCounter = availability.skipCounter;
        // Example: starting from 2, three calls read 2, 1 and 0, giving false, false and true. The
        // counter then keeps going below zero, so every later call passes this check.
        boolean checkSkipCounter = skipCounter <= 0;
        skipCounter--;
        availability.skipCounter = skipCounter;
        boolean result;
        // Even with all checks passing, result also needs an open ad unit model that is present
        // and has enabled set.
        if (checkInter && checkExclude && checkSkipCounter && availability.openAdUnit.getValue() != null) {
            AdUnitModel unitModel = (AdUnitModel) availability.openAdUnit.getValue();
            result = unitModel != null && unitModel.enabled;
        } else {
            result = false;
        }
        AdType adType = AdType.OPEN;
        // checkReward and lock are logged as fixed true and false; they play no part in result.
        AdLogger.logValues("Available: ", adType, Intrinsics.stringPlus("checkInter ", Boolean.valueOf(checkInter)), Intrinsics.stringPlus("checkReward ", Boolean.TRUE),
                Intrinsics.stringPlus("checkExclude ", Boolean.valueOf(checkExclude)), Intrinsics.stringPlus("checkSkipCounter ", Boolean.valueOf(checkSkipCounter)),
                Intrinsics.stringPlus("lock ", Boolean.FALSE), Intrinsics.stringPlus("result ", Boolean.valueOf(result)));
        AdLogger.logValues("Available: result", adType, String.valueOf(result));
        if (result) {
            OpenLoader openLoader = (OpenLoader) this.openAdUnit.openLoader.getValue();
            OpenLoadedListener openLoadedListener = new OpenLoadedListener(this.openAdUnit);
            Objects.requireNonNull(openLoader);
            Intrinsics.checkNotNullParameter(openLoadedListener, "callbackParma");
            // The slot is filled before the search for a loaded ad. It is cleared after use or
            // when there is no unit model, but it stays set when loads are started instead.
            openLoader.showCallback = openLoadedListener;
            // Only the first unit model in the loader's list is searched for a loaded ad.
            AdUnitModel m = CollectionsKt.firstOrNull(openLoader.getModel().lists);
            if (m != null) {
                AdGms findFirstLoaded = m.findFirstLoaded();
                if (findFirstLoaded == null) {
                    // No ad is ready, so loads start for every eligible item with the no-op
                    // callback, and nothing is shown on this call.
                    OpenLoader.load(openLoader, null, 1);
                } else {
                    OpenLoader.OnReadyCallback onReadyCallback = openLoader.showCallback;
                    if (onReadyCallback != null) {
                        // onReady attaches the full-screen callback and shows the ad; the slot is
                        // cleared right after, so it serves one show decision.
                        onReadyCallback.onReady(findFirstLoaded);
                    }
                    openLoader.showCallback = null;
                }
            } else {
                openLoader.showCallback = null;
            }
        }
        return Unit.INSTANCE;
    }
}
