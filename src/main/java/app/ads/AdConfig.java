package app.ads;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AdConfig {
    public static boolean isEnabled = true;

    public static boolean isDebugMode = false;

    public static boolean isTestMode = false;

    /**
     * The constructor's default for timeout is 3000, separate from this 5000.
     */
    public static long defaultTimeout = 5000L;

    public ArrayList<AdUnitModel> adUnits;

    public ArrayList<Class<?>> excludeOpenAdClasses;

    public ArrayList<String> excludeOpenAdNames;

    public String supremoAppId;

    public long timeout;



    /**
     * Keeps adUnits order. A unit is added once per matching argument, so passing one type twice
     * adds its units twice.
     */
    public final List<AdUnitModel> filterByUnitType(AdType... unitType) {
        Intrinsics.checkNotNullParameter(unitType, "unitType");
        ArrayList<AdUnitModel> list = new ArrayList<>();
        for (AdUnitModel unit : this.adUnits) {
            for (AdType type : unitType) {
                if (unit.adUnitType == type) {
                    list.add(unit);
                }

            }
        }
        return list;
    }

    // A bit set in the mask takes that value's default; a clear bit keeps the value passed in.
    public AdConfig(ArrayList listAdUnit, ArrayList excludeOpenAds, ArrayList excludeOpenAdsName, boolean flag, String supremoAppId, long timeout, int defaultsMask) {
        // Example: mask 33 (1 + 32) gives an empty unit list and a 3000 ms timeout, and the other
        // three values are the ones passed in.
        if ((defaultsMask & 1) != 0) {
            listAdUnit = new ArrayList();
        }

        if ((defaultsMask & 2) != 0) {
            excludeOpenAds = new ArrayList();
        }

        if ((defaultsMask & 4) != 0) {
            excludeOpenAdsName = new ArrayList();
        }

        if ((defaultsMask & 16) != 0) {
            supremoAppId = "";
        }

        if ((defaultsMask & 32) != 0) {
            // Without bit 32, the timeout passed in is kept, like the other parameters.
            timeout = 3000L;
        }

        Intrinsics.checkNotNullParameter(listAdUnit, "listAdUnit");
        Intrinsics.checkNotNullParameter(excludeOpenAds, "excludeOpenAds");
        Intrinsics.checkNotNullParameter(excludeOpenAdsName, "excludeOpenAdsName");
        Intrinsics.checkNotNullParameter(supremoAppId, "supremoAppId");
        this.adUnits = listAdUnit;
        this.excludeOpenAdClasses = excludeOpenAds;
        this.excludeOpenAdNames = excludeOpenAdsName;
        this.supremoAppId = supremoAppId;
        this.timeout = timeout;
    }
}
