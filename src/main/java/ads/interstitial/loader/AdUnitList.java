/*
 * Finds the ad items that still need an ad fetched. getEligibleItems walks the unit models held by
 * AdGmsManager in list order. It keeps only enabled units whose catch strategy is not NONE, and
 * for each item it checks the ad getter that matches the unit's type. Each call builds a new
 * result list, so callers can change it without touching the units' own lists, although the items
 * themselves are shared.
 */
package ads.interstitial.loader;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdGms;
import app.ads.AdGmsManager;
import app.ads.AdUnitModel;
import app.ads.CatchStrategy;

public final class AdUnitList extends AdGmsManager {
    // Collects the items of enabled units whose ad of the unit's type is not loaded
    // (native ads also count when already consumed).
    public final ArrayList<AdGms> getEligibleItems() {
        ArrayList<AdGms> res = new ArrayList<>();
        // lists comes from AdGmsManager; an empty list gives an empty result.
        for (AdUnitModel unit : this.lists) {
            // Matches are gathered per unit and then appended, so the result keeps unit order and
            // then item order within each unit.
            ArrayList results = new ArrayList();
            // Units whose catch strategy is NONE are skipped entirely, even when enabled.
            if (unit.catchStrategy != CatchStrategy.NONE) {
                if (unit.enabled) {
                    for (AdGms gms : unit.listGms.list) {
                        // The getter checked shows the ordinal mapping: 0 native, 1 app open, 2
                        // interstitial, 3 reward, 4 REWARD_INTER. Any other ordinal never counts as
                        // needing a load.
                        int ordinal = unit.adUnitType.ordinal();
                        // needsLoad starts false and only the ordinals 0 to 4 can set it, so a
                        // unit type with ordinal 5 or more (the two banner formats in AdType)
                        // never adds items.
                        boolean needsLoad = false;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal == 4 && gms.getRewardInterAd() == null) {
                                            needsLoad = true;
                                        }
                                    } else if (gms.getRewardAd() == null) {
                                        needsLoad = true;
                                    }
                                } else if (gms.getInterstitialAd() == null) {
                                    needsLoad = true;
                                }
                            } else if (gms.getAppOpenAd() == null) {
                                needsLoad = true;
                            }
                        } else if (gms.getNativeAd() == null || gms.consumed) {
                            needsLoad = true;
                        }
                        if (needsLoad) {
                            results.add(gms);
                        }
                    }
                }
            }
            // A skipped unit, or one with no matching items, appends an empty list and leaves res
            // unchanged.
            res.addAll(results);
        }
        return res;
    }

    /**
     * The list goes straight to AdGmsManager; getEligibleItems reads it back through the inherited
     * lists field.
     */
    public AdUnitList(List<AdUnitModel> innerList) {
        super(innerList);
    }
}
