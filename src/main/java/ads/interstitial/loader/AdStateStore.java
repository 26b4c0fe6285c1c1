/*
 * Remembers ads by their resolved id, mapping each to its local gms id; recording an id again
 * overwrites its value, and forgetting an absent id does nothing.
 */
package ads.interstitial.loader;

import app.ads.AdGms;

import java.util.HashMap;

public final class AdStateStore {
    public final HashMap<String, String> loadingKeys = new HashMap<>();

    public final void record(AdGms adGms) {
        loadingKeys.put(adGms.resolveId(), adGms.gmsIdLocal);
    }

    public final boolean isRecorded(AdGms adGms) {
        return loadingKeys.containsKey(adGms.resolveId());
    }

    public final void forget(AdGms adGms) {
        loadingKeys.remove(adGms.resolveId());
    }
}
