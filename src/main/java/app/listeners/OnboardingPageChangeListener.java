/*
 * Keeps the onboarding screen's action label in step with the pager: each time a page is selected,
 * the label text is set from one of two string resources, depending on whether the first page is
 * showing.
 */
package app.listeners;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.OnboardingActivity;

import app.binding.AdPagerBinding;

public final class OnboardingPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final OnboardingActivity activity;

    public OnboardingPageChangeListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    // The first page shows "next", every other page shows "start".
    @Override
    public void onPageSelected(int position) {
        TextView textView;
        String str;
        // Any non-zero position, e.g. 1 or 2, takes this branch, so with more than two pages every
        // page after the first gets the same label.
        if (position != 0) {
            OnboardingActivity onboardingActivity = this.activity;
            AdPagerBinding adPagerBinding = onboardingActivity.binding;
            textView = adPagerBinding.label;
            // Text is loaded from resources on each selection, so it follows the device language.
            str = onboardingActivity.getResources().getString(R.string.start_);
            textView.setText(str);
        } else {
            OnboardingActivity onboardingActivity = this.activity;
            AdPagerBinding adPagerBinding = onboardingActivity.binding;
            textView = adPagerBinding.label;
            str = onboardingActivity.getResources().getString(R.string.next_);
            textView.setText(str);
        }
    }
}
