/*
 * Shows the first-run consent screen: the policy link goes to PrivacyLinkClickListener, and both
 * answers go to one shared listener, while proceed opens onboarding and closes this screen.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.base.LoggingActivity;
import app.listeners.PrivacyLinkClickListener;
import app.listeners.PrivacyProceedClickListener;

/**
 * The consent screen of the first run, between the splash and onboarding: the policy link opens
 * the policy, accept and decline both go on to onboarding.
 */
public class PrivacyConfirmActivity extends LoggingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_confirm);
        findViewById(R.id.privacy_policy).setOnClickListener(new PrivacyLinkClickListener(this));
        // Accept and decline share one listener instance, so both answers take the same path.
        PrivacyProceedClickListener proceed = new PrivacyProceedClickListener(this);
        findViewById(R.id.privacy_accept).setOnClickListener(proceed);
        findViewById(R.id.privacy_decline).setOnClickListener(proceed);
    }

    public void proceed() {
        startActivity(new Intent(this, OnboardingActivity.class));
        // finish removes this screen from the back stack, so back from onboarding does not return
        // to it.
        finish();
    }
}
