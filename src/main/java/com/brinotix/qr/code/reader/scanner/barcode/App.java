/*
 * Runs once per process before any screen. It sets the ad layer's app id, starts MobileAds with a
 * shared listener, initialises AppPrefs, and copies the stored premium state into AdConfig. It
 * then starts messaging with the package name and an empty list.
 */
package com.brinotix.qr.code.reader.scanner.barcode;

import android.app.Application;

import androidx.work.Configuration;

import com.google.android.gms.ads.MobileAds;

import app.ads.AdConfig;
import app.base.AdsInitListener;
import app.messaging.MessagingManager;
import app.prefs.AppPrefs;
import app.supremo.ads.SupremoAds;
import app.util.PreferencesHelper;

import java.util.Collections;

/**
 * The app's Application: sets the ad layer's app id and its premium flag, starts the ads SDK, the
 * app's preferences and push messaging before the first screen comes up. WorkManager starts on
 * demand with its default configuration.
 */
public class App extends Application implements Configuration.Provider {
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before MobileAds starts, so the ad layer sees the package name from the first
        // callback.
        SupremoAds.appId = getPackageName();
        MobileAds.initialize(this, AdsInitListener.INSTANCE);
        AppPrefs.init(this);
        AdConfig.isDebugMode = new PreferencesHelper(this).isPremium();
        MessagingManager.init(this, getPackageName(), Collections.emptyList());
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager asks this provider for its configuration; each call returns a new default
        // one.
        return new Configuration.Builder().build();
    }
}
