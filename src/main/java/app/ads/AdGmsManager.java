/*
 * Looks up ad units by key in a fixed list and keeps that unit's slot entries in line with a given
 * AdGms. Both update methods find the unit by adGms.key, then the first slot in its GmsList whose
 * resolveId equals adGms.resolveId(). They then write through that slot's setters into the shared
 * GmsCache. updateLoaded copies ads across, and resetGms marks the slot consumed and stores null
 * for every ad format.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public class AdGmsManager {
    public final List<AdUnitModel> lists;

    /**
     * Linear scan that returns the first unit whose key equals the argument, or null if none does,
     * including when the list is empty.
     */
    public final AdUnitModel findAdUnit(String key) {
        Object found;
        Intrinsics.checkNotNullParameter(key, "key");
        Iterator<AdUnitModel> it = this.lists.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (Intrinsics.areEqual(key, ((AdUnitModel) found).key)) {
                break;
            }
        }
        return (AdUnitModel) found;
    }

    /**
     * Same scan and same result as findAdUnit.
     */
    public final AdUnitModel findAdUnitForKey(String key) {
        Object found;
        Intrinsics.checkNotNullParameter(key, "key");
        Iterator<AdUnitModel> it = this.lists.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (Intrinsics.areEqual(key, ((AdUnitModel) found).key)) {
                break;
            }
        }
        return (AdUnitModel) found;
    }

    public final void updateLoaded(AdGms adGms) {
        Intrinsics.checkNotNullParameter(adGms, "adGms");
        // A key with no matching unit makes this a no-op.
        AdUnitModel unit = findAdUnit(adGms.key);
        if (unit != null) {
            GmsList list = unit.listGms;
            if (list != null) {
                Intrinsics.checkNotNullParameter(adGms, "adGms");
                try {
                    List<AdGms> items = list.list;
                    int i = 0;
                    // Finds the index of the first slot with the same resolved id. In debug mode,
                    // slots sharing adGms's unit type all resolve to that type's debug id, so the
                    // first such slot matches.
                    Iterator<AdGms> it = items.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        } else if (Intrinsics.areEqual(it.next().resolveId(), adGms.resolveId())) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    // Getters read the cache under adGms.gmsIdApi and setters write under the
                    // matched slot's gmsIdApi, so when the two ids are equal each line rewrites
                    // the same cache entry.
                    list.list.get(i).setNativeAd(adGms.getNativeAd());
                    list.list.get(i).setAppOpenAd(adGms.getAppOpenAd());
                    list.list.get(i).setInterstitialAd(adGms.getInterstitialAd());
                    list.list.get(i).setRewardAd(adGms.getRewardAd());
                    list.list.get(i).setRewardInterAd(adGms.getRewardInterAd());
                } catch (Exception e) {
                    // An ad missing from the list (index -1) leaves it unchanged.
                }
            }
        }
    }

    public final void resetGms(AdGms adGms) {
        Intrinsics.checkNotNullParameter(adGms, "adGms");
        AdUnitModel unit = findAdUnit(adGms.key);
        if (unit != null) {
            GmsList list = unit.listGms;
            if (list != null) {
                Intrinsics.checkNotNullParameter(adGms, "adGms");
                try {
                    List<AdGms> items = list.list;
                    int i = 0;
                    Iterator<AdGms> it = items.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        } else if (Intrinsics.areEqual(it.next().resolveId(), adGms.resolveId())) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    // Storing null for every format means getters on any entry with this gmsIdApi
                    // return null afterwards, not just on this slot.
                    list.list.get(i).consumed = true;
                    list.list.get(i).setNativeAd(null);
                    list.list.get(i).setAppOpenAd(null);
                    list.list.get(i).setInterstitialAd(null);
                    list.list.get(i).setRewardAd(null);
                    list.list.get(i).setRewardInterAd(null);
                } catch (Exception e) {
                    // An ad missing from the list (index -1) leaves it unchanged.
                }
            }
        }
    }

    public AdGmsManager(List<AdUnitModel> list) {
        Intrinsics.checkNotNullParameter(list, "innerList");
        this.lists = list;
    }
}
