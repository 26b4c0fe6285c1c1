// Stand-in of Google Mobile Ads (the SDK cannot be had here): the AdMob mediation adapter, named
// only as the key of an ad request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
