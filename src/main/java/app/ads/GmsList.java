/*
 * Holds the slots for one ad format: the AdGms entries in order plus the AdType that decides which
 * cached ad counts for them. filterLoaded returns, as a new list in list order, the entries still
 * missing that ad. AdUnitModel.findFirstLoaded uses the same ordinal mapping to find a present
 * one.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GmsList {
    public final ArrayList<AdGms> list;
    public final AdType adUnitType;

    // Collects the entries whose ad for this unit type is not loaded.
    public final ArrayList<AdGms> filterLoaded() {
        ArrayList<AdGms> result = new ArrayList<>();
        for (AdGms adGms : this.list) {
            // Ordinals 0 to 4 check the native, app-open, interstitial, rewarded and
            // rewarded-interstitial caches: a null ad reaches the add and a present one skips it.
            // Ordinals 5 and 6 are always added, other ordinals never. Example: with ordinal 2 and
            // three slots where only the first has an interstitial, the result holds the second
            // and third.
            switch (this.adUnitType.ordinal()) {
                case 0:
                    if (adGms.getNativeAd() == null) {
                        break;
                    }
                    continue;
                case 1:
                    if (adGms.getAppOpenAd() == null) {
                        break;
                    }
                    continue;
                case 2:
                    if (adGms.getInterstitialAd() == null) {
                        break;
                    }
                    continue;
                case 3:
                    if (adGms.getRewardAd() == null) {
                        break;
                    }
                    continue;
                case 4:
                    if (adGms.getRewardInterAd() == null) {
                        break;
                    }
                    continue;
                case 5:
                case 6:
                    break;
                default:
                    continue;
            }
            result.add(adGms);
        }
        return result;
    }

    public GmsList(ArrayList<AdGms> list, AdType adUnitType) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(adUnitType, "adUnitType");
        this.list = list;
        this.adUnitType = adUnitType;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GmsList(list=");
        builder.append(this.list);
        builder.append(", adUnitType=");
        builder.append(this.adUnitType);
        builder.append(')');
        return builder.toString();
    }
}
