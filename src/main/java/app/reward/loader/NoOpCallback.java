/*
 * Shared two-argument function that takes an ad and a loaded flag and does nothing with them,
 * returning Unit.
 */
package app.reward.loader;

import app.ads.AdGms;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements Function2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
    public NoOpCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object ad, Object loaded) {
        AdGms adGms = (AdGms) ad;
        ((Boolean) loaded).booleanValue();
        // The flag is unboxed on the line above, so a null flag throws before this null check on
        // the ad.
        Intrinsics.checkNotNullParameter(adGms, "$noName_0");
        return Unit.INSTANCE;
    }
}
