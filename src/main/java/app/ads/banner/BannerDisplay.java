/*
 * Contract for placing a keyed banner into a container and reporting its show through a callback.
 */
package app.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BannerDisplay {
    void show(Activity activity, FrameLayout frameLayout, String key, Function1<? super Boolean, Unit> onShow);
}
