package ads.interstitial.loader;

import app.ads.AdGms;

import java.util.HashMap;

/**
 * Keyed by resolveId(). Recording the same id again overwrites its stored gmsIdLocal.
 */
public final class AdStateStore {
    public final HashMap<String, String> shownKeys = new HashMap<>();

    public final void record(AdGms adGms) {
        shownKeys.put(adGms.resolveId(), adGms.gmsIdLocal);
    }

    public final boolean isRecorded(AdGms adGms) {
        return shownKeys.containsKey(adGms.resolveId());
    }

    public final void forget(AdGms adGms) {
        shownKeys.remove(adGms.resolveId());
    }
}
