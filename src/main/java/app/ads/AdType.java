/*
 * Lists the ad formats, each with its configuration key and debug ad unit id, and builds the
 * key-to-format lookup once, when the enum class is loaded. Every key is distinct, so each format
 * is reachable through typesByKey.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad formats. The ordinals are fixed by the switches in GmsList, AdUnitModel and AdUnitList.
 * typesByKey maps the ad-configuration server's "type" string to a format; debugId is the test ad
 * unit id used in debug builds.
 */
public enum AdType {
    NATIVE("native", "ca-app-pub-3940256099942544/2247696110"),
    OPEN("open", "ca-app-pub-3940256099942544/9257395921"),
    INTERSTITIAL("interstitial", "ca-app-pub-3940256099942544/1033173712"),
    REWARD("reward", "ca-app-pub-3940256099942544/5224354917"),
    REWARD_INTER("reward_inter", "ca-app-pub-3940256099942544/5354046379"),
    BANNER("banner", "ca-app-pub-3940256099942544/6300978111"),
    BANNER_COLLAPSIBLE("banner_collapsible", "ca-app-pub-3940256099942544/6300978111");

    /**
     * Lookups are exact HashMap matches, so an unknown or differently cased key such as "Native"
     * returns null.
     */
    public static final Map<String, AdType> typesByKey = new HashMap<>();

    static {
        for (AdType type : values()) {
            typesByKey.put(type.key, type);
        }
    }

    public final String key;
    public final String debugId;

    AdType(String key, String debugId) {
        this.key = key;
        this.debugId = debugId;
    }
}
