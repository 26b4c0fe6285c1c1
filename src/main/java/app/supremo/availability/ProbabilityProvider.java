/*
 * Draws random percent hits and gives lazy access to a PrefUtils store built from the given
 * context.
 */
package app.supremo.availability;

import kotlin.LazyKt;
import android.content.Context;

import app.storage.PrefUtils;


import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class ProbabilityProvider {

    public final Lazy adStorage;

    // Only the last digit of percent counts, in steps of ten; a zero step means 1%.
    public final boolean isPercentHit(int percent) {
        // nextInt(0, 100) yields 0..99. Percent 35 gives max 50, so the draw hits when it is below
        // 50. Percent 40 gives 0, which is raised to 1, so only a draw of 0 hits.
        int randomValue = Random.Default.nextInt(0, 100);
        int max = (percent % 10) * 10;
        if (max == 0) {
            max = 1;
        }
        return randomValue < max;
    }

    public ProbabilityProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.adStorage = LazyKt.lazy(() -> new PrefUtils(context));
    }

    public final PrefUtils getAdStorage() {
        return (PrefUtils) this.adStorage.getValue();
    }

    public enum Strategy {
        DEFAULT(1),
        PERIODICITY(2),
        PERCENT(3),
        UNKNOWN(4);

        Strategy(int code) {
        }
    }
}
