package com.brinotix.qr.code.reader.scanner.barcode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.ListPrefs;
import app.supremo.ads.SupremoAds;

/** The history tab in a plain host until MainActivity compiles (the create tab is missing). */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    private AppCompatActivity activity;
    private HistoryFragment fragment;

    @Before
    public void freshPrefs() {
        ListPrefs.instance = null;
        SupremoAds.appId = RuntimeEnvironment.getApplication().getPackageName();
    }

    private void open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        fragment = new HistoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position) {
        return ((TextView) row(position).findViewById(R.id.result)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStoredEntryShowsNewestFirstAndOpensTheResultScreen() {
        store("scanned", "https://first.example", "second scan");
        store("created", "barcode:123456");
        open();
        assertEquals("second scan", text(0));
        assertEquals("https://first.example", text(1));

        row(1).findViewById(R.id.item_history_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("key", -1));
        assertEquals(1, opened.getIntExtra("position", -1));

        activity.findViewById(R.id.created_res_btn).performClick();
        assertEquals("123456", text(0));
        row(0).findViewById(R.id.item_history_layout).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, opened.getIntExtra("key", -1));
        assertEquals(0, opened.getIntExtra("position", -1));
    }

    @Test
    public void deleteOneAndDeleteAllChangeTheLists() {
        store("scanned", "a", "b", "c");
        store("created", "made");
        open();
        ListPrefs prefs = ListPrefs.getInstance(activity);

        row(0).findViewById(R.id.deleteButton).performClick();
        confirm();
        assertEquals(Arrays.asList("a", "b"), prefs.getList("result_list_of_scanned"));
        assertEquals(2, prefs.getList("date_list_of_scanned").size());
        assertEquals(2, prefs.getList("color_list_of_scanned").size());
        assertEquals("b", text(0));

        activity.findViewById(R.id.deleteAll).performClick();
        confirm();
        assertTrue(prefs.getList("result_list_of_scanned").isEmpty());
        assertTrue(prefs.getList("color_list_of_scanned").isEmpty());
        assertEquals(Arrays.asList("made"), prefs.getList("result_list_of_created"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noResultView).getVisibility());

        // The created tab stays the one shown (and deleted from) when the history tab comes back.
        store("scanned", "kept");
        store("created", "made", "newer");
        activity.findViewById(R.id.created_res_btn).performClick();
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        row(0).findViewById(R.id.deleteButton).performClick();
        confirm();
        assertEquals(Arrays.asList("made"), prefs.getList("result_list_of_created"));
        assertEquals(Arrays.asList("kept"), prefs.getList("result_list_of_scanned"));
    }
}
