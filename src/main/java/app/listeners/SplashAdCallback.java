/*
 * Kotlin function callback for the splash screen. When invoked, it asks the shared ad instance to
 * load the splash interstitial with 10000L and a SplashOnboardingCallback bound to the same
 * activity. The argument is ignored and null is returned.
 */
package app.listeners;

import com.brinotix.qr.code.reader.scanner.barcode.activity.SplashActivity;

import java.util.Objects;

import app.supremo.ads.SupremoAds;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SplashAdCallback implements Function1 {

    private final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        SplashActivity activity = this.activity;
        Objects.requireNonNull(activity);
        SupremoAds ads = SupremoAds.instance;
        SplashOnboardingCallback actionShow = new SplashOnboardingCallback(activity);
        // These checks throw on a null ad instance or activity before loadInter is reached; the
        // key and callback are never null here.
        Intrinsics.checkNotNullParameter(ads, "this");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter("QRscanner_inter_splash_1678094853019", "keyAd");
        Intrinsics.checkNotNullParameter(actionShow, "actionShow");
        ads.loadInter(activity, "QRscanner_inter_splash_1678094853019", 10000L, actionShow);
        return null;
    }
}
