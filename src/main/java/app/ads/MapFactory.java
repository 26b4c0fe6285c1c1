package app.ads;

import java.util.HashMap;

public final class MapFactory extends i.q.b.i_2 implements i.q.a.a {
    public static final MapFactory INSTANCE = new MapFactory();

    public MapFactory() {
        super(0);
    }

    /**
     * Returns a new HashMap on each call. AdLoadRegistry passes this factory when it builds its
     * callback map.
     */
    @Override
    public Object c() {
        return new HashMap<>();
    }

}
