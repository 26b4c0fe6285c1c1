/*
 * Shared do-nothing two-argument function for load results; it only checks its arguments and
 * returns Unit.
 */
package app.reward.loader;

import app.ads.AdGms;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpLoadCallback extends Lambda implements Function2 {
    public static final NoOpLoadCallback INSTANCE = new NoOpLoadCallback();
    public NoOpLoadCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object ad, Object loaded) {
        AdGms adGms = (AdGms) ad;
        ((Boolean) loaded).booleanValue();
        // A null ad throws here, and a null flag has already thrown while being unboxed.
        Intrinsics.checkNotNullParameter(adGms, "$noName_0");
        return Unit.INSTANCE;
    }
}
