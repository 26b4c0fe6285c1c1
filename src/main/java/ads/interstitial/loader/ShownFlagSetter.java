/*
 * Each instance wraps the BooleanRef that showAd's load listener reads; showAd hands it to the
 * timeout job, and once invoked the listener no longer shows an ad.
 */
package ads.interstitial.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Marks the shared flag as set when invoked.
public final class ShownFlagSetter extends Lambda implements Function0 {
    public final Ref.BooleanRef flag;

    @Override
    public Object invoke() {
        flag.element = true;
        return Unit.INSTANCE;
    }

    public ShownFlagSetter(Ref.BooleanRef flag) {
        super(0);
        this.flag = flag;
    }
}
