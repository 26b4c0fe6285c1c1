/*
 * Sets one click listener on each of the six buttons and passes this activity to each. It then
 * decides which prompt to show. An intent carrying SHOW_PREM true opens the premium popup at once.
 * Otherwise the rating prompt is scheduled, but only while the private "PREFS" store has no true
 * "rated" flag, and a missing flag counts as not rated.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import android.content.Context;
import android.os.Bundle;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.base.LoggingActivity;
import app.billing.ui.PremiumDialogHelper;
import app.listeners.ChooseCreateClickListener;
import app.listeners.ChooseScanClickListener;
import app.listeners.OpenSettingsClickListener;
import app.listeners.PlayStoreOpenListener;
import app.listeners.PremiumClickListener;
import app.listeners.ShareAppClickListener;
import app.listeners.ShowRateUsRunnable;

/**
 * The pre-screen: scan or create, the menu (settings), premium, rate and share. Coming from
 * onboarding it offers premium; later it asks for a rating until the user has rated.
 */
public class ChooseActivity extends LoggingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        findViewById(R.id.choose_scan).setOnClickListener(new ChooseScanClickListener(this));
        findViewById(R.id.choose_create).setOnClickListener(new ChooseCreateClickListener(this));
        findViewById(R.id.choose_menu).setOnClickListener(new OpenSettingsClickListener(this));
        findViewById(R.id.choose_premium).setOnClickListener(new PremiumClickListener(this));
        findViewById(R.id.choose_rate).setOnClickListener(new PlayStoreOpenListener(this));
        findViewById(R.id.choose_share).setOnClickListener(new ShareAppClickListener(this));
        // The extra defaults to false, so an intent without it goes on to the rating check.
        if (getIntent().getBooleanExtra("SHOW_PREM", false)) {
            new PremiumDialogHelper(this).showPremiumPopup(Boolean.TRUE);
        } else if (!getSharedPreferences("PREFS", Context.MODE_PRIVATE).getBoolean("rated", false)) {
            // Posted to the decor view with a 1000 ms delay, so the prompt runs on the main thread
            // after the layout is up.
            getWindow().getDecorView().postDelayed(new ShowRateUsRunnable(this), 1000L);
        }
    }
}
