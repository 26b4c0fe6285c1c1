/*
 * Load action that ignores the result and is used by loadAllAds when bit 0 of its mask is set. The
 * shared instance holds no state, so it can be reused across loads.
 */
package app.ads.nativead;

import app.ads.AdGms;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpLoadAction extends Lambda<Unit> implements Function2<AdGms, Boolean, Unit> {
    public static final NoOpLoadAction instance = new NoOpLoadAction();

    public NoOpLoadAction() {
        super(2);
    }

    @Override
    public Unit invoke(AdGms inter, Boolean loaded) {
        // A null ad item is still rejected here.
        Intrinsics.checkNotNullParameter(inter, "$noName_0");
        return Unit.INSTANCE;
    }
}
