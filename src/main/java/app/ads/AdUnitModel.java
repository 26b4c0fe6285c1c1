/*
 * Describes one ad unit with fields fixed and null-checked at construction, plus a mutable
 * counter. findFirstLoaded walks the unit's GmsList and picks the first slot whose ad for that
 * list's type is in the shared cache. AdGmsManager finds units by key and then works on their slot
 * lists.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class AdUnitModel {
    public final AdType adUnitType;
    public final GmsList listGms;
    public final String key;
    public final int probability;
    public final boolean enabled;
    public final CatchStrategy catchStrategy;
    public final boolean startActionWithAds;

    /**
     * Left out of equals, hashCode and toString, so it can change while the object sits in a
     * hash-based collection.
     */
    public int counter;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return (true);
        }
        if (!(other instanceof AdUnitModel)) {
            return (false);
        }
        AdUnitModel adUnitModel = (AdUnitModel) other;
        // Compares all seven final fields. GmsList does not override equals, so two units match
        // only when they share the same GmsList object.
        if (this.adUnitType != adUnitModel.adUnitType) {
            return (false);
        }
        if (!Intrinsics.areEqual(this.listGms, adUnitModel.listGms)) {
            return (false);
        }
        if (!Intrinsics.areEqual(this.key, adUnitModel.key)) {
            return (false);
        }
        if (this.probability != adUnitModel.probability) {
            return (false);
        }
        if (this.enabled != adUnitModel.enabled) {
            return (false);
        }
        if (this.catchStrategy != adUnitModel.catchStrategy) {
            return (false);
        }
        if (this.startActionWithAds != adUnitModel.startActionWithAds) {
            return (false);
        }
        return (true);
    }

    /**
     * Dispatches on listGms.adUnitType, not on this unit's own adUnitType. Ordinals 0 to 4 need a
     * non-null native, app-open, interstitial, rewarded or rewarded-interstitial ad respectively.
     * Ordinals 5 and 6 take the first slot with no check, and any other ordinal skips every slot.
     * Example: for an interstitial-ordinal list where only the second slot has a cached
     * interstitial, the result is that second slot. An empty list gives null.
     */
    public final AdGms findFirstLoaded() {
        GmsList list = this.listGms;
        Iterator<AdGms> it = list.list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            AdGms adGms = it.next();
            switch (list.adUnitType.ordinal()) {
                case 0:
                    if (adGms.getNativeAd() != null) {
                        return adGms;
                    }
                    // Here continue and break do the same thing: break leaves the switch and the
                    // loop then moves to the next slot.
                    continue;
                case 1:
                    if (adGms.getAppOpenAd() != null) {
                        return adGms;
                    }
                    break;
                case 2:
                    if (adGms.getInterstitialAd() != null) {
                        return adGms;
                    }
                    break;
                case 3:
                    if (adGms.getRewardAd() != null) {
                        return adGms;
                    }
                    break;
                case 4:
                    if (adGms.getRewardInterAd() != null) {
                        return adGms;
                    }
                    break;
                case 5:
                case 6:
                    return adGms;
                default:
                    continue;
            }
        }
    }

    public AdUnitModel(AdType adUnitType, GmsList listGms, String key, int probability, boolean enabled, CatchStrategy catchStrategy, boolean startActionWithAds) {
        Intrinsics.checkNotNullParameter(adUnitType, "adUnitType");
        Intrinsics.checkNotNullParameter(listGms, "listGms");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(catchStrategy, "catchStrategy");
        this.adUnitType = adUnitType;
        this.listGms = listGms;
        this.key = key;
        this.probability = probability;
        this.enabled = enabled;
        this.catchStrategy = catchStrategy;
        this.startActionWithAds = startActionWithAds;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the usual 31 multiplier, counting booleans as
        // 1 or 0 and leaving counter out.
        int hashCode = ((this.adUnitType.hashCode() * 31) + this.listGms.hashCode()) * 31;
        int keyHash = ((this.key.hashCode() + hashCode) * 31 + this.probability) * 31;
        boolean flag = this.enabled;
        if (flag) {
            flag = true;
        }
        return ((((keyHash + (flag ? 1 : 0)) * 31) + this.catchStrategy.hashCode()) * 31) + (this.startActionWithAds ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AdUnitModel(adUnitType=");
        builder.append(this.adUnitType);
        builder.append(", gmsId='");
        builder.append(this.listGms);
        builder.append("', key='");
        builder.append(this.key);
        builder.append("', probability=");
        builder.append(this.probability);
        builder.append(", isEnable=");
        builder.append(this.enabled);
        builder.append(", catchStrategy=");
        builder.append(this.catchStrategy);
        builder.append(", startActionWithAds=");
        builder.append(this.startActionWithAds);
        builder.append(')');
        return builder.toString();
    }
}
