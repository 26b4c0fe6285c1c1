package app.base;

// Initialization callback that ignores the reported status.
public final class AnalyticsListener implements f.g.b.d.a.z.c {
    /**
     * One shared instance is enough because the callback holds no state.
     */
    public static final AnalyticsListener INSTANCE;

    static {
        AnalyticsListener analyticsListener = new AnalyticsListener();
        INSTANCE = analyticsListener;
    }

    @Override
    public final void a(f.g.b.d.a.z.b status) {
    }
}
