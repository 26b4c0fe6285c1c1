package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.PrivacyConfirmActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.SplashActivity;

import java.util.Objects;

import app.prefs.AppPrefs;
import app.supremo.ads.SupremoAds;
import app.util.ActivityNavigator;
import kotlin.jvm.functions.Function1;

/**
 * Runs after the splash ad step. On first launch it opens the privacy consent, which goes on to
 * onboarding; on later launches it opens
 * the chooser.
 */
public final class SplashOnboardingCallback implements Function1 {

    private final SplashActivity activity;

    public SplashOnboardingCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // The ad layer is built by now: load the app-open ad ahead for the first return to the app.
        SupremoAds.instance.execute();
        // A missing IS_FIRST_TIME_OPEN key defaults to true, so onboarding shows until false is
        // stored. AppPrefs.prefs must already be initialised.
        if (AppPrefs.prefs.getBoolean("IS_FIRST_TIME_OPEN", true)) {
            activity.startActivity(new Intent(activity, PrivacyConfirmActivity.class));
        } else {
            ActivityNavigator.getInstance().openActivity(activity, ChooseActivity.class, true, 0, 0);
        }
        return null;
    }
}
