/*
 * A no-argument Kotlin function whose invoke returns a new empty HashMap on every call.
 * AdLoadRegistry passes the single INSTANCE to lazy.
 */
package app.ads;

import java.util.HashMap;

public final class MapFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MapFactory INSTANCE = new MapFactory();

    public MapFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new HashMap<>();
    }

}
