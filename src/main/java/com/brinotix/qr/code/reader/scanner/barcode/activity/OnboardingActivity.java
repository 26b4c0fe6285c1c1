/*
 * Shows the onboarding pager from OnboardingAdapter above a native ad view; page changes go to
 * OnboardingPageChangeListener and taps on the label under the pager go to
 * OnboardingNextClickListener.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import android.os.Bundle;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.base.LoggingActivity;
import app.binding.AdPagerBinding;
import app.customize.adapter.OnboardingAdapter;
import app.listeners.OnboardingNextClickListener;
import app.listeners.OnboardingPageChangeListener;

/**
 * Two pages with a native ad below them; the button under the pager pages on, then leaves for the
 * chooser.
 */
public class OnboardingActivity extends LoggingActivity {
    public static final int PAGE_COUNT = 2;

    public AdPagerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // The arguments are the root, the label that serves as the next button, the native ad view
        // and the pager.
        binding = new AdPagerBinding(findViewById(R.id.onboarding_root), findViewById(R.id.onboarding_next),
                findViewById(R.id.native_ad), findViewById(R.id.onboarding_pager));
        // The ad unit key is passed on exactly as written.
        binding.adView.setKey("QRscanner_QR-Native_1662984301877");
        binding.pager.setAdapter(new OnboardingAdapter(this));
        binding.pager.registerOnPageChangeCallback(new OnboardingPageChangeListener(this));
        binding.label.setOnClickListener(new OnboardingNextClickListener(this));
    }
}
