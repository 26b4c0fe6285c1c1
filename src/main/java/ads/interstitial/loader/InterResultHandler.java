/*
 * Result function for a load that tells the loader's listener about the outcome: onLoaded with the
 * item on success, onNotFound otherwise. The call is skipped when no listener is set.
 */
package ads.interstitial.loader;

import app.supremo.ads.ServiceLocator;
import app.ads.AdGms;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InterResultHandler extends Lambda implements Function2 {
    public final InterLoader loader;

    @Override
    public Object invoke(Object first, Object second) {
        AdGms adItem = (AdGms) first;
        boolean isSuccess = (Boolean) second;
        if (isSuccess) {
            ServiceLocator.Listener listener = this.loader.listener;
            if (listener != null) {
                listener.onLoaded(adItem);
            }
        } else {
            ServiceLocator.Listener listener = this.loader.listener;
            if (listener != null) {
                listener.onNotFound();
            }
        }
        // Clearing the listener after each result means a listener hears at most one outcome until
        // it is set again.
        this.loader.listener = null;
        return Unit.INSTANCE;
    }

    public InterResultHandler(InterLoader interLoader) {
        super(2);
        this.loader = interLoader;
    }
}
