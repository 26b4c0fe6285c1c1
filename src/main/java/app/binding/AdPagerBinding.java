/*
 * Holds four views of an ad-and-pager layout as final public fields, filled once by the
 * constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

public final class AdPagerBinding {
    public final NativeAdUnitView adView;
    public final TextView label;
    public final ViewPager2 pager;
    public final ConstraintLayout root;

    /**
     * Arguments come in a different order than the fields are declared: root, label, ad view, then
     * pager.
     */
    public AdPagerBinding(ConstraintLayout root, TextView label, NativeAdUnitView adView, ViewPager2 pager) {
        this.root = root;
        this.adView = adView;
        this.label = label;
        this.pager = pager;
    }
}
