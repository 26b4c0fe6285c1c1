/*
 * Robolectric tests of MainActivity's four tabs, its history lists and its settings rows. start
 * launches the activity with the chooser extra that picks the opening tab, and shown finds the one
 * fragment not hidden. History is seeded through ListPrefs as three parallel lists per kind,
 * results, dates and colours, keyed by "scanned" or "created", and row lays the recycler out at
 * 480x800 so its rows can be read and tapped. ListPrefs.instance is cleared before each test so
 * getInstance builds a new one.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.HistoryFragment;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.ScanFragment;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.SettingsFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.billing.ui.RateUsDialog;
import app.prefs.ListPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() {
        // Clearing the singleton makes the next getInstance build a fresh ListPrefs for this test
        // instead of reusing one from an earlier test.
        ListPrefs.instance = null;
    }

    /** MainActivity as the chooser (or a shortcut) starts it. */
    private ActivityController<MainActivity> start(String navigate) {
        // The extra's value names the opening tab; with null the scan tab is shown, as the first
        // test checks.
        Intent intent = new Intent(context, MainActivity.class).putExtra("EXTRA_NAVIGATE_FROM_CHOOSER", navigate);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Returns the first fragment that is not hidden, or null if all are; the tests rely on exactly
     * one being visible.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) return fragment;
        }
        return null;
    }

    @Test
    public void eachExtraOpensItsTabAndATapSwitchesTabs() {
        Class<?>[] expected = {ScanFragment.class, GenerateFragment.class, HistoryFragment.class, SettingsFragment.class};
        String[] extras = {"EXTRA_NAVIGATE_FROM_CHOOSER_SCANNER", "EXTRA_NAVIGATE_FROM_CHOOSER_GENERATE",
                "EXTRA_NAVIGATE_FROM_CHOOSER_HISTORY", "EXTRA_NAVIGATE_FROM_CHOOSER_SETTINGS"};
        // Each round starts a new activity; exactly the bottom item at that tab's index must be
        // selected.
        for (int tab = 0; tab < 4; tab++) {
            MainActivity activity = start(extras[tab]).get();
            assertEquals(expected[tab], shown(activity).getClass());
            for (int i = 0; i < 4; i++) assertEquals(i == tab, activity.bottomItems[i].isSelected());
        }
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        assertEquals(ScanFragment.class, shown(activity).getClass());
        // A start without a tab extra must leave three dynamic shortcuts registered.
        assertEquals(3, context.getSystemService(ShortcutManager.class).getDynamicShortcuts().size());

        activity.findViewById(R.id.tab_settings).performClick();
        assertEquals(SettingsFragment.class, shown(activity).getClass());
        assertTrue(activity.bottomItems[3].isSelected());
        assertFalse(activity.bottomItems[0].isSelected());

        // isSharing is static; a pause and resume cycle must reset it to false.
        MainActivity.isSharing = true;
        controller.pause().resume();
        assertFalse(MainActivity.isSharing);
    }

    /**
     * Writes the three lists of one kind, all the same length as results, with one fixed date and
     * colour per result; each call replaces that kind's earlier lists.
     */
    private static void store(String kind, String... results) {
        ListPrefs prefs = ListPrefs.getInstance(RuntimeEnvironment.getApplication());
        ArrayList<String> dates = new ArrayList<>(), colors = new ArrayList<>();
        for (String ignored : results) {
            dates.add("12.01.2026 10:00");
            colors.add("-16777216");
        }
        prefs.putList("result_list_of_" + kind, new ArrayList<>(Arrays.asList(results)));
        prefs.putList("date_list_of_" + kind, dates);
        prefs.putList("color_list_of_" + kind, colors);
    }

    /**
     * Measures and lays the list out at exactly 480x800 px on every call, so holders exist without
     * a frame having run; findViewHolderForAdapterPosition gives null for a row outside that area.
     */
    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aStoredEntryShowsNewestFirstAndOpensTheResultScreen() {
        // Results stored oldest first are shown newest first: the second scan is row 0 and the
        // first is row 1.
        store("scanned", "https://first.example", "second scan");
        store("created", "barcode:123456");
        MainActivity activity = start("EXTRA_NAVIGATE_FROM_CHOOSER_HISTORY").get();
        assertEquals("second scan", ((TextView) row(activity, 0).findViewById(R.id.result)).getText().toString());
        assertEquals("https://first.example", ((TextView) row(activity, 1).findViewById(R.id.result)).getText().toString());

        // Tapping row 1 opens ResultActivity with key 2 for the scanned list and position 1, the
        // row index, although that row shows the entry stored at index 0.
        row(activity, 1).findViewById(R.id.item_history_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("key", -1));
        assertEquals(1, opened.getIntExtra("position", -1));

        // The created entry stored as "barcode:123456" is shown as "123456", without its prefix;
        // its result screen opens with key 3 and position 0.
        activity.findViewById(R.id.created_res_btn).performClick();
        assertEquals("123456", ((TextView) row(activity, 0).findViewById(R.id.result)).getText().toString());
        row(activity, 0).findViewById(R.id.item_history_layout).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, opened.getIntExtra("key", -1));
        assertEquals(0, opened.getIntExtra("position", -1));
    }

    /**
     * Taps the positive button of the latest AlertDialog and idles so work it posted has run.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteOneAndDeleteAllChangeTheLists() {
        store("scanned", "a", "b", "c");
        store("created", "made");
        MainActivity activity = start("EXTRA_NAVIGATE_FROM_CHOOSER_HISTORY").get();
        ListPrefs prefs = ListPrefs.getInstance(context);

        // Row 0 holds the newest entry, "c", so deleting it leaves a and b in the results and two
        // items in the date and colour lists, and row 0 then shows "b".
        row(activity, 0).findViewById(R.id.deleteButton).performClick();
        confirm();
        assertEquals(Arrays.asList("a", "b"), prefs.getList("result_list_of_scanned"));
        assertEquals(2, prefs.getList("date_list_of_scanned").size());
        assertEquals(2, prefs.getList("color_list_of_scanned").size());
        assertEquals("b", ((TextView) row(activity, 0).findViewById(R.id.result)).getText().toString());

        // Delete all empties only the scanned kind's lists and shows the empty view; the created
        // list keeps "made".
        activity.findViewById(R.id.deleteAll).performClick();
        confirm();
        assertTrue(prefs.getList("result_list_of_scanned").isEmpty());
        assertTrue(prefs.getList("color_list_of_scanned").isEmpty());
        assertEquals(Arrays.asList("made"), prefs.getList("result_list_of_created"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noResultView).getVisibility());

        // The created tab stays the one shown (and deleted from) when the history tab comes back.
        store("scanned", "kept");
        store("created", "made", "newer");
        // With the created list selected, leaving the tab and coming back keeps it, so deleting
        // row 0 removes "newer" from created and leaves scanned untouched.
        activity.findViewById(R.id.created_res_btn).performClick();
        activity.showTab(MainActivity.TAB_SETTINGS);
        activity.showTab(MainActivity.TAB_HISTORY);
        row(activity, 0).findViewById(R.id.deleteButton).performClick();
        confirm();
        assertEquals(Arrays.asList("made"), prefs.getList("result_list_of_created"));
        assertEquals(Arrays.asList("kept"), prefs.getList("result_list_of_scanned"));
    }

    @Test
    public void eachSettingsSwitchStoresItsOwnPreferenceAndTheRowsOpenTheirScreens() {
        MainActivity activity = start("EXTRA_NAVIGATE_FROM_CHOOSER_SETTINGS").get();
        ListPrefs prefs = ListPrefs.getInstance(context);
        Switch vibrate = activity.findViewById(R.id.switch_vibrate);
        Switch autofocus = activity.findViewById(R.id.switch_autofocus);
        Switch openUrl = activity.findViewById(R.id.switch_auto_url);
        Switch noAds = activity.findViewById(R.id.switch_no_ads);
        // Defaults: vibrate and autofocus are on, opening URLs and no ads are off.
        assertTrue(vibrate.isChecked());
        assertTrue(autofocus.isChecked());
        assertFalse(openUrl.isChecked());
        assertFalse(noAds.isChecked());

        // After each tap the neighbouring keys are read too, so a switch writing another switch's
        // key fails.
        vibrate.performClick();
        assertFalse(prefs.preferences.getBoolean("vibrate", true));
        assertTrue(prefs.preferences.getBoolean("autofocus", true));
        autofocus.performClick();
        assertFalse(prefs.preferences.getBoolean("autofocus", true));
        assertFalse(prefs.preferences.getBoolean("open_url", false));
        openUrl.performClick();
        assertTrue(prefs.preferences.getBoolean("open_url", false));
        assertFalse(prefs.preferences.contains("premium"));

        // Tapping no ads does not turn the switch on; it stays off and a dialog is shown, and no
        // premium key was written before it.
        noAds.performClick();
        assertFalse(noAds.isChecked());
        assertNotNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.rate_us).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateUsDialog);

        activity.findViewById(R.id.feedback).performClick();
        assertEquals(FeedBackMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Share wraps a send intent in a chooser, and its text must hold a market link to this
        // package.
        activity.findViewById(R.id.share_app).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("market://details?id=" + activity.getPackageName()));
    }
}
