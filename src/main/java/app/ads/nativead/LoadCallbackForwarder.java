/*
 * Turns a load result into one call of the LoadCallback held in a shared reference, ignoring the
 * success flag. The reference is then cleared, so later results through the same holder reach no
 * callback.
 */
package app.ads.nativead;

import app.ads.AdGms;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class LoadCallbackForwarder extends Lambda<Unit> implements Function2<AdGms, Boolean, Unit> {
    public final Ref.ObjectRef<AdLoader.LoadCallback> callbackHolder;

    public LoadCallbackForwarder(Ref.ObjectRef<AdLoader.LoadCallback> callbackHolder) {
        super(2);
        this.callbackHolder = callbackHolder;
    }

    @Override
    public Unit invoke(AdGms item, Boolean flag) {
        Intrinsics.checkNotNullParameter(item, "adItem");

        AdLoader.LoadCallback callback = callbackHolder.element;
        if (callback != null) {
            callback.onLoaded(item);
        }
        // Clearing the shared reference means a second result through this holder calls nothing,
        // even if the first load failed.
        callbackHolder.element = null;
        return Unit.INSTANCE;
    }
}
