package app.ads.nativead;

import app.ads.AdType;
import ads.interstitial.loader.InterAdList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NativeHolderProvider extends Lambda<InterAdList> implements Function0<InterAdList> {
    public final NativeAdCreator creator;

    public NativeHolderProvider(NativeAdCreator creator) {
        super(0);
        this.creator = creator;
    }

    /**
     * Each call builds a new list of NATIVE units from the config; nothing is cached here.
     */
    @Override
    public InterAdList invoke() {
        return new InterAdList(this.creator.adConfig.filterByUnitType(AdType.NATIVE));
    }
}
