package com.brinotix.qr.code.reader.scanner.barcode;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import app.base.AnalyticsListener;
import app.prefs.AppPrefs;
import app.supremo.ads.SupremoAds;

/**
 * The app's Application: sets the ad layer's app id, starts the ads SDK and the app's preferences
 * before the first screen comes up.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SupremoAds.appId = getPackageName();
        MobileAds.initialize(this, AnalyticsListener.INSTANCE);
        AppPrefs.init(this);
    }
}
