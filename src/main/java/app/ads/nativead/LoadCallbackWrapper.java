/*
 * An AdLoadCallback that hands each load result, the ad item and its status flag, straight to the
 * wrapped two-argument function, in the same way as LoadCallbackAdapter.
 */
package app.ads.nativead;

import app.ads.AdGms;
import app.ads.AdLoadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoadCallbackWrapper implements AdLoadCallback {
    public final Function2<AdGms, Boolean, Unit> action;

    public LoadCallbackWrapper(Function2<? super AdGms, ? super Boolean, Unit> action) {
        this.action = (Function2<AdGms, Boolean, Unit>) action;
    }

    @Override
    public void onResult(AdGms inter, boolean status) {
        Intrinsics.checkNotNullParameter(inter, "inter");
        action.invoke(inter, status);
    }
}
