package ads.interstitial.loader;

import java.util.List;

import app.ads.AdGmsManager;
import app.ads.AdUnitModel;

/**
 * Adds nothing to AdGmsManager; it only gives the backup unit list a type of its own.
 */
public final class InterBackupList extends AdGmsManager {
    public InterBackupList(List<AdUnitModel> innerList) {
        super(innerList);
    }
}
