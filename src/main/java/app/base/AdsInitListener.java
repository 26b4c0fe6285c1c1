/*
 * Supplies a completion callback for ads SDK initialization that does nothing, for callers that
 * must pass a listener but need no result.
 */
package app.base;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Initialization callback that ignores the reported status.
public final class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * One shared instance is enough because the callback holds no state.
     */
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    /**
     * Left empty, so the end of initialization triggers nothing here, whatever status each adapter
     * reports.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
