/*
 * Builds a new AdLoader from the creator's context and ad configuration on every invoke. Each
 * loader gets its own lazily built unit list.
 */
package app.ads.nativead;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NativeLoaderFactory extends Lambda<AdLoader> implements Function0<AdLoader> {
    public final NativeAdCreator creator;

    public NativeLoaderFactory(NativeAdCreator creator) {
        super(0);
        this.creator = creator;
    }

    @Override
    public AdLoader invoke() {
        NativeAdCreator creator = this.creator;
        return new AdLoader(creator.context, creator.adConfig);
    }
}
