/*
 * Runs once at launch: it first hands the launch intent to the messaging manager, then starts the
 * logo animation with a SplashAnimationListener that holds this activity. onAnimationFinished then
 * hands TRUE to a SplashAdCallback, which carries the app on from the splash.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.base.LoggingActivity;
import app.listeners.SplashAdCallback;
import app.listeners.SplashAnimationListener;
import app.messaging.MessagingManager;

/**
 * The launcher: plays the logo animation, then loads the splash interstitial, which goes on to
 * onboarding on the first run and to the chooser after that.
 */
public class SplashActivity extends LoggingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A launch from a message notification records an OPENED event for that notification's
        // campaign; any other launch intent is ignored here.
        MessagingManager.companion.getInstance(this).checkOpenAction(getIntent());
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_logo);
        animation.setAnimationListener(new SplashAnimationListener(this));
        findViewById(R.id.splash_logo).startAnimation(animation);
    }

    public void onAnimationFinished() {
        new SplashAdCallback(this).invoke(Boolean.TRUE);
    }
}
