/*
 * Bridges AdLoadCallback to a Kotlin function of two arguments: every onResult call goes straight
 * to handler with the ad item and the loaded flag boxed as Boolean.
 */
package ads.interstitial.loader;

import app.ads.AdGms;
import app.ads.AdLoadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InterListenerWrapper implements AdLoadCallback {
    public final Function2<AdGms, Boolean, Unit> handler;

    public InterListenerWrapper(Function2<? super AdGms, ? super Boolean, Unit> handler) {
        this.handler = (Function2<AdGms, Boolean, Unit>) handler;
    }

    @Override
    public void onResult(AdGms inter, boolean adLoaded) {
        this.handler.invoke(inter, Boolean.valueOf(adLoaded));
    }
}
