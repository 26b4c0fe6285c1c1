package app.ads;

import i.q.b.h_2;

import java.util.ArrayList;
import java.util.HashMap;

public  final class AdLoadRegistry {

    public final i.e_2 callbacks;

    /**
     * Runs every callback registered under this resolved id, then drops the list so each fires
     * once. A later addCallback starts a fresh list.
     */
    public  final void notifyCallbacks(AdGms adGms, boolean result) {
        h_2.f(adGms, "adGms");
        ArrayList<AdLoadCallback> callBackList = (ArrayList<AdLoadCallback>) getCallbacks().get(adGms.resolveId());
        if (callBackList != null) {
            for (AdLoadCallback callBack : callBackList) {
                callBack.onResult(adGms, result);
            }
        }
        getCallbacks().remove(adGms.resolveId());
    }

    public  final void addCallback(AdGms adGms, AdLoadCallback callBackLoad) {
        h_2.f(adGms, "adGms");
        h_2.f(callBackLoad, "callBackLoad");
        ArrayList<AdLoadCallback> callBackList = (ArrayList<AdLoadCallback>) getCallbacks().get(adGms.resolveId());
        if (callBackList == null) {
            callBackList = new ArrayList<>();
        }
        callBackList.add(callBackLoad);
        // The put matters only for a new list, since an existing one was already changed in place.
        getCallbacks().put(adGms.resolveId(), callBackList);
    }

    public final HashMap<String, ArrayList<AdLoadCallback>> getCallbacks() {
        return (HashMap) this.callbacks.getValue();
    }


    public AdLoadRegistry() {
        callbacks = f.j.a.k_2.h0(MapFactory.INSTANCE);
    }
}
