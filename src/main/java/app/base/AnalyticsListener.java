package app.base;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Initialization callback that ignores the reported status.
public final class AnalyticsListener implements OnInitializationCompleteListener {
    /**
     * One shared instance is enough because the callback holds no state.
     */
    public static final AnalyticsListener INSTANCE;

    static {
        AnalyticsListener analyticsListener = new AnalyticsListener();
        INSTANCE = analyticsListener;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
