/*
 * Advances onboarding when its next button is tapped. On the first pager page it animates to page
 * 1. On any later page it opens the choose screen with the SHOW_PREM extra, records that the first
 * launch is over, and finishes onboarding. If the binding was never set, it throws Kotlin's
 * uninitialized-property error.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.OnboardingActivity;

import app.binding.AdPagerBinding;
import app.prefs.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingNextClickListener implements View.OnClickListener {
    public final OnboardingActivity activity;

    public OnboardingNextClickListener(OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    @Override
    public final void onClick(View it) {
        OnboardingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AdPagerBinding adPagerBinding = activity.binding;
        // A null binding skips both branches and reaches the uninitialized-property throw at the
        // end.
        if (adPagerBinding != null) {
            if (adPagerBinding.pager.getCurrentItem() == 0) {
                AdPagerBinding adPagerBinding2 = activity.binding;
                if (adPagerBinding2 != null) {
                    ViewPager2 viewPager2 = adPagerBinding2.pager;
                    // the page cannot be changed while a fake drag is running
                    if (viewPager2.isFakeDragging()) {
                        throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
                    }
                    // Index 1 is the second page; true makes the change a smooth scroll instead of
                    // a jump.
                    viewPager2.setCurrentItem(1, true);
                    return;
                }
            } else {
                AppPrefs.prefs.getLong("time_last_sending_feedback", 0);
                Intent intent = new Intent(activity, ChooseActivity.class);
                intent.putExtra("SHOW_PREM", true);
                activity.startActivity(intent);
                // IS_FIRST_TIME_OPEN is stored as false only when onboarding is left through this
                // button; apply writes it asynchronously.
                AppPrefs.prefs.edit().putBoolean("IS_FIRST_TIME_OPEN", false).apply();
                activity.finish();
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
