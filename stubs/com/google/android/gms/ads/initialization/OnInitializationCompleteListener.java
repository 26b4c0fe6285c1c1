// Stand-in of Google Mobile Ads (the SDK cannot be had here): told when MobileAds.initialize is
// done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
