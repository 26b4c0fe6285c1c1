/*
 * Supplies a unit list holding only the native units of the creator's ad configuration. Every
 * invoke builds a new list, so callers that want one shared list must keep the result.
 */
package app.ads.nativead;

import app.ads.AdType;
import ads.interstitial.loader.AdUnitList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NativeHolderProvider extends Lambda<AdUnitList> implements Function0<AdUnitList> {
    public final NativeAdCreator creator;

    public NativeHolderProvider(NativeAdCreator creator) {
        super(0);
        this.creator = creator;
    }

    @Override
    public AdUnitList invoke() {
        return new AdUnitList(this.creator.adConfig.filterByUnitType(AdType.NATIVE));
    }
}
