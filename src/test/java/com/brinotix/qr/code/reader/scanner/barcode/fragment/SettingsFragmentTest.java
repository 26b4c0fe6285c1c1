package com.brinotix.qr.code.reader.scanner.barcode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.billing.ui.RateUsDialog;
import app.prefs.ListPrefs;
import app.supremo.ads.SupremoAds;

/** The settings tab in a plain host until MainActivity compiles (the create tab is missing). */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @Test
    public void eachSwitchStoresItsOwnPreferenceAndTheRowsOpenTheirScreens() {
        ListPrefs.instance = null;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SupremoAds.appId = activity.getPackageName();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = ListPrefs.getInstance(activity).preferences;
        Switch vibrate = activity.findViewById(R.id.switch_vibrate);
        Switch autofocus = activity.findViewById(R.id.switch_autofocus);
        Switch openUrl = activity.findViewById(R.id.switch_auto_url);
        Switch noAds = activity.findViewById(R.id.switch_no_ads);
        assertTrue(vibrate.isChecked());
        assertTrue(autofocus.isChecked());
        assertFalse(openUrl.isChecked());
        assertFalse(noAds.isChecked());

        vibrate.performClick();
        assertFalse(prefs.getBoolean("vibrate", true));
        assertTrue(prefs.getBoolean("autofocus", true));
        autofocus.performClick();
        assertFalse(prefs.getBoolean("autofocus", true));
        assertFalse(prefs.getBoolean("open_url", false));
        openUrl.performClick();
        assertTrue(prefs.getBoolean("open_url", false));

        // Not premium: the switch stays off and the premium offer shows.
        noAds.performClick();
        assertFalse(noAds.isChecked());
        assertFalse(activity.getSharedPreferences("PREFS", 0).getBoolean("premium", false));
        assertNotNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.rate_us).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateUsDialog);

        activity.findViewById(R.id.feedback).performClick();
        assertEquals(FeedBackMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.share_app).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("market://details?id=" + activity.getPackageName()));
    }
}
