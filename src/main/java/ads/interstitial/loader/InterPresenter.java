/*
 * Contract for loading and showing an interstitial by key with a timeout in milliseconds,
 * reporting a Boolean to actionShow; PresenterState.showing is a single static flag.
 */
package ads.interstitial.loader;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface InterPresenter {
    void destroy();

    void loadInter(Activity activity, String keyAd, long timeoutMs, Function1<? super Boolean, Unit> actionShow);

    void showInter(Activity activity, String keyAd, long timeoutMs, Function1<? super Boolean, Unit> actionShow);

    public static final class PresenterState {
        public static boolean showing;
    }
}
