/*
 * Gives the banner ad units a list type of their own, built from the unit models passed to the
 * constructor.
 */
package ads.interstitial.loader;

import java.util.List;

import app.ads.AdGmsManager;
import app.ads.AdUnitModel;

/**
 * Adds nothing to AdGmsManager; it only gives the banner unit list a type of its own.
 */
public final class BannerUnitList extends AdGmsManager {
    public BannerUnitList(List<AdUnitModel> innerList) {
        super(innerList);
    }
}
