/*
 * Adapts a Kotlin two-argument function to AdLoadCallback; each reported request and loaded flag
 * is handed unchanged to the wrapped function.
 */
package app.reward.loader;

import app.ads.AdGms;
import app.ads.AdLoadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class InterCallbackWrapper implements AdLoadCallback {
    public final Function2<AdGms, Boolean, Unit> callback;

    public InterCallbackWrapper(Function2<? super AdGms, ? super Boolean, Unit> callback) {
        this.callback = (Function2) callback;
    }

    @Override
    public void onResult(AdGms inter, boolean loaded) {
        // Null requests are rejected before the function is called.
        Intrinsics.checkNotNullParameter(inter, "inter");
        this.callback.invoke(inter, loaded);
    }
}
