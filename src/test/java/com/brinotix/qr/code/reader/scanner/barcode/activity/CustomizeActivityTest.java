package com.brinotix.qr.code.reader.scanner.barcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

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

import java.util.List;

import app.qrcode.ColorFilter;
import app.supremo.ads.AdGlobals;
import app.supremo.ads.SupremoAds;

@RunWith(RobolectricTestRunner.class)
public class CustomizeActivityTest {
    static final String DATA = "https://www.wikipedia.org/";

    @Before
    public void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SupremoAds.appId = RuntimeEnvironment.getApplication().getPackageName();
    }

    /** Opens the screen as the create tab does. */
    static CustomizeActivity open(boolean barcode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomizeActivity.class)
                .putExtra("data", DATA).putExtra("barcode", barcode);
        CustomizeActivity activity = Robolectric.buildActivity(CustomizeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Bitmap preview(CustomizeActivity activity) {
        return ((BitmapDrawable) activity.binding.qrImage.getDrawable()).getBitmap();
    }

    static List<com.google.mlkit.vision.barcode.common.Barcode> scan(Bitmap bitmap) {
        return BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().build())
                .process(InputImage.fromBitmap(bitmap, 0)).getResult();
    }

    static boolean warned(CustomizeActivity activity) {
        return activity.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.eror).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensWithTheCodeRenderedTheMainMenuAndTheTitle() {
        CustomizeActivity activity = open(false);
        assertEquals("Edit", activity.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.mainMenu.getVisibility());
        assertEquals(View.GONE, activity.binding.optionMenu.getVisibility());
        // The warning shows exactly when the preview does not scan.
        assertEquals(scan(preview(activity)).isEmpty(), warned(activity));
        assertEquals(400, preview(activity).getWidth());
    }

    @Test
    public void anUnreadableRenderShowsTheWarning() {
        CustomizeActivity activity = open(false);
        CustomizeActivity.customization.foreground = new ColorFilter(Color.WHITE);
        activity.updatePreview();
        idle();
        assertTrue(warned(activity));
    }

    @Test
    public void backAsksBeforeLeavingUnsavedWorkAndSaveWritesTheImageAndCloses() {
        CustomizeActivity activity = open(false);
        activity.binding.backButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.no).performClick();
        assertTrue(!activity.isFinishing());

        // The ad layer is up (as the app starts it) before the save interstitial is asked for.
        SupremoAds.instance.initSdk(activity);
        waitFor(() -> AdGlobals.instance != null);
        activity.binding.saveButton.performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        try (android.database.Cursor saved = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, saved.getCount());
        }
    }
}
