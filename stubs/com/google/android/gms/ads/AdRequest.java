// Stand-in of Google Mobile Ads (the SDK cannot be had here): an ad request. No network serves it,
// so the adapter extras it carries (e.g. the AdMob "collapsible" key) change nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Dropped here; the SDK keeps these extras for that adapter.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
