package app.listeners;

import com.brinotix.qr.code.reader.scanner.barcode.activity.SplashActivity;

import java.util.Objects;

import app.supremo.ads.SupremoAds;
import i.q.a.l_2;
import i.q.b.h_2;

/**
 * Next splash step. It loads the splash interstitial and hands SplashOnboardingCallback to
 * loadInter as the action, so navigation is left to that callback.
 */
public final class SplashAdCallback implements l_2 {

    private final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object i(Object o) {
        SplashActivity activity = this.activity;
        Boolean result = (Boolean) o;
        Objects.requireNonNull(activity);
        SupremoAds ads = SupremoAds.instance;
        SplashOnboardingCallback actionShow = new SplashOnboardingCallback(activity);
        h_2.f(ads, "this");
        h_2.f(activity, "activity");
        h_2.f("QRscanner_inter_splash_1678094853019", "keyAd");
        h_2.f(actionShow, "actionShow");
        ads.loadInter(activity, "QRscanner_inter_splash_1678094853019", 10000L, actionShow);
        return null;
    }
}
