/*
 * Two-argument result function that discards both the ad item and the loaded flag and returns
 * Unit; the shared INSTANCE serves wherever a handler is required.
 */
package ads.interstitial.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Result handler that ignores the result. */
public final class NoopInterListener extends Lambda implements Function2 {
    public static final NoopInterListener INSTANCE = new NoopInterListener();

    public NoopInterListener() {
        super(2);
    }

    @Override
    public Object invoke(Object adGms, Object loaded) {
        return Unit.INSTANCE;
    }
}
