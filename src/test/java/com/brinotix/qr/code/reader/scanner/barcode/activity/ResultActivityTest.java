/*
 * Robolectric tests that launch ResultActivity from history lists seeded in ListPrefs, and check
 * the shown text, the regenerated code image, every action button and the colour dialog. Each test
 * first clears the ListPrefs singleton and makes AsyncTask work run inline. It then calls open,
 * which writes three equal-length lists under one kind and starts the activity with key and
 * position extras. Images are checked by decoding them with ML Kit. Dialog contents are reached
 * through ShadowDialog and a depth-first view search.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.prefs.ListPrefs;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    @Before
    public void freshPrefs() {
        // The singleton is static, so without this reset the next getInstance would return the
        // previous test's instance with its lists.
        ListPrefs.instance = null;
        // Runs AsyncTask work on the calling thread, so results written in the background exist by
        // the time an assertion reads them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Writes the result, date and colour lists for the given kind, each with one entry per text,
     * before the activity is built, so the activity reads them during setup.
     */
    private static ResultActivity open(String kind, int key, int position, String... texts) {
        ListPrefs prefs = ListPrefs.getInstance(RuntimeEnvironment.getApplication());
        ArrayList<String> colors = new ArrayList<>();
        for (String ignored : texts) colors.add("-16777216");
        prefs.putList("result_list_of_" + kind, new ArrayList<>(Arrays.asList(texts)));
        // The date list reuses the colour strings only so that its length matches the result list.
        prefs.putList("date_list_of_" + kind, new ArrayList<>(colors));
        prefs.putList("color_list_of_" + kind, colors);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("key", key).putExtra("position", position);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // Drains work posted to the main looper during setup, so the text and image are in place
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Runs ML Kit with default options over the bitmap and returns the raw value of the first
     * barcode found; get(0) throws if nothing was detected.
     */
    private static String decode(Bitmap bitmap) {
        return BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().build())
                .process(InputImage.fromBitmap(bitmap, 0)).getResult().get(0).getRawValue();
    }

    @Test
    public void resultShowsTheEntryAndItsButtonsCopyShareAndOpen() throws Exception {
        String url = "https://www.wikipedia.org/";
        // Launched with key 2 and position 1, the activity must show the first of the two stored
        // texts.
        ResultActivity activity = open("scanned", 2, 1, url, "older scan");

        assertEquals(url, activity.binding.resultText.getText().toString());
        assertEquals(url, decode(activity.resultImage));
        assertEquals(View.VISIBLE, activity.binding.firstStyleMark.getVisibility());

        activity.binding.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.binding.shareButton.performClick();
        // getNextStartedActivity removes the oldest started intent, so each click's intent is read
        // right after that click and before the next one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, so the actual SEND intent sits inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));

        activity.binding.openButton.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        activity.binding.shareImageButton.performClick();
        Intent image = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
        // The shared image must be a PNG in the cache's shared folder that still decodes to the
        // URL.
        assertEquals(url, decode(BitmapFactory.decodeFile(new File(activity.getCacheDir(), "shared/qr_code.png").getPath())));

        activity.binding.saveImageButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to"));

        activity.binding.premiumButton.performClick();
        // The premium dialog is shown through posted work, so the looper must be drained before
        // the dialog can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.binding.searchButton.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WevViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("URL_KEY"));
    }

    /**
     * Pre-order depth-first search that returns the view of the given type at position index in
     * tree order, or null if there are fewer matches. seen[0] is shared across the recursion and
     * counts only views of that type, because the && stops before the increment for other views.
     */
    private static <T extends View> T find(View view, Class<T> type, int index, int[] seen) {
        if (type.isInstance(view) && seen[0]++ == index) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, index, seen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Expected colour after only the first slider is moved to 200; the test assumes the other two
     * sliders start at zero.
     */
    private static final int red = Color.rgb(200, 0, 0);

    /** Opens the colour dialog, moves its red slider to 200 and presses OK. */
    private static Dialog chooseRed(ResultActivity activity) {
        activity.binding.colorButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The first SeekBar in tree order is taken to be the red one, and the first Button to be
        // OK.
        find(root, SeekBar.class, 0, new int[1]).setProgress(200);
        find(root, Button.class, 0, new int[1]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void chosenColourOfAFreshScanIsStoredForTheNewestEntry() {
        // With key 1 and position 5, the stored colour must land on the last, newest entry.
        chooseRed(open("scanned", 1, 5, "older scan", "fresh scan"));
        // Only the second slot changes; the first keeps its seeded string.
        assertEquals(Arrays.asList("-16777216", Integer.toString(red)),
                ListPrefs.getInstance(RuntimeEnvironment.getApplication()).getList("color_list_of_scanned"));
    }

    @Test
    public void chosenColourRedrawsACreatedBarcodeAndIsStoredForItsEntry() {
        ResultActivity activity = open("created", 3, 0, "first text", "barcode:123456");
        // The stored "barcode:" prefix is not part of the code; only the digits are encoded.
        assertEquals("123456", decode(activity.resultImage));

        Dialog dialog = chooseRed(activity);
        assertEquals(Arrays.asList("-16777216", Integer.toString(red)),
                ListPrefs.getInstance(activity).getList("color_list_of_created"));
        assertEquals("123456", decode(activity.resultImage));
        // Reads only the top pixel row of the redrawn image and expects at least one exact red
        // pixel in it.
        int[] row = new int[activity.resultImage.getWidth()];
        activity.resultImage.getPixels(row, 0, row.length, 0, 0, row.length, 1);
        assertTrue(Arrays.stream(row).anyMatch(pixel -> pixel == red));
        assertTrue(!dialog.isShowing());
    }
}
