// Stand-in of Google Mobile Ads (the SDK cannot be had here): the status MobileAds.initialize
// reports; the stand-in has no mediation adapters to describe.
package com.google.android.gms.ads.initialization;

/**
 * Declares no getAdapterStatusMap, which the SDK's interface has, so no adapter states can be read
 * here.
 */
public interface InitializationStatus {
}
