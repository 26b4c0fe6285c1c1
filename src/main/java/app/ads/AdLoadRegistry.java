/*
 * Holds waiting AdLoadCallback lists per resolved ad id, in a HashMap that MapFactory builds on
 * first use. addCallback appends to the list for adGms.resolveId(), and notifyCallbacks removes
 * and runs it, so entries sharing a resolved id share one list.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public  final class AdLoadRegistry {

    public final kotlin.Lazy callbacks;

    /**
     * Drops the list registered under this resolved id, then runs its callbacks, so each fires
     * once. A later addCallback starts a fresh list.
     */
    public  final void notifyCallbacks(AdGms adGms, boolean result) {
        Intrinsics.checkNotNullParameter(adGms, "adGms");
        ArrayList<AdLoadCallback> callBackList = getCallbacks().remove(adGms.resolveId());
        if (callBackList != null) {
            for (AdLoadCallback callBack : callBackList) {
                callBack.onResult(adGms, result);
            }
        }
    }

    public  final void addCallback(AdGms adGms, AdLoadCallback callBackLoad) {
        Intrinsics.checkNotNullParameter(adGms, "adGms");
        Intrinsics.checkNotNullParameter(callBackLoad, "callBackLoad");
        // Get-or-create: a missing id starts a new list. Putting back an existing list is harmless
        // because it is the same object.
        ArrayList<AdLoadCallback> callBackList = getCallbacks().get(adGms.resolveId());
        if (callBackList == null) {
            callBackList = new ArrayList<>();
        }
        callBackList.add(callBackLoad);
        getCallbacks().put(adGms.resolveId(), callBackList);
    }

    public final HashMap<String, ArrayList<AdLoadCallback>> getCallbacks() {
        // The first call runs MapFactory.invoke, and later calls return that same map.
        return (HashMap) this.callbacks.getValue();
    }


    public AdLoadRegistry() {
        callbacks = kotlin.LazyKt.lazy(MapFactory.INSTANCE);
    }
}
