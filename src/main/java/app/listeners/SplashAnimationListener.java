/*
 * Connects an Animation to the splash activity: start and repeat events are ignored, and the
 * activity decides what happens once the animation is over.
 */
package app.listeners;

import android.view.animation.Animation;

import com.brinotix.qr.code.reader.scanner.barcode.activity.SplashActivity;

/**
 * Notifies the splash screen when its animation ends.
 */
public class SplashAnimationListener implements Animation.AnimationListener {

    public final SplashActivity activity;
    public SplashAnimationListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The end callback does not fire on repeats, so a repeating animation reaches this only
        // when it finally stops.
        activity.onAnimationFinished();
    }
}
