/*
 * Drives ScanFragment inside a Robolectric AppCompatActivity and checks what a scan leads to: the
 * ResultActivity intent, the history lists in ListPrefs, vibration, the no-code toast, an
 * immediate ACTION_VIEW for links and the remembered torch. Codes arrive either as an NV21 camera
 * frame or as a PNG returned from the gallery pick in pickImage. nextResultScreen and
 * assertScannedHistory hold the checks that both paths share.
 */
package com.brinotix.qr.code.reader.scanner.barcode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import app.prefs.ListPrefs;
import app.util.QrBitmapTask;

@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {
    private AppCompatActivity activity;
    private ScanFragment fragment;

    @Before
    public void openScanTab() {
        // ListPrefs.instance is static, so it is cleared here to keep an instance from an earlier
        // test from carrying into this one.
        ListPrefs.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new ScanFragment();
        // commitNow attaches the fragment before setUp returns, so its views, such as gallery_icon
        // and flash_icon, can be found through the activity.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Running the main looper for a simulated second lets any work the fragment posted or
        // delayed by up to that long run before a test reads cameraView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent nextResultScreen() {
        // Runs what the scan posted to the main looper first; if no activity was started, the next
        // line gets null and fails with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("key", 0));
        return started;
    }

    private static void assertScannedHistory(Context context, String text) {
        ListPrefs prefs = ListPrefs.getInstance(context);
        // Each list must hold exactly one entry, so a scan stored twice fails as well as a missing
        // one; the date is only counted, and the color is compared as stored text.
        assertEquals(Collections.singletonList(text), prefs.getList("result_list_of_scanned"));
        assertEquals(1, prefs.getList("date_list_of_scanned").size());
        assertEquals(Collections.singletonList("-16777216"), prefs.getList("color_list_of_scanned"));
    }

    @Test
    public void cameraFrameOfAQrCodeOpensTheResultAndLandsInTheHistory() {
        assertTrue(fragment.cameraView.scanning);
        Camera camera = fragment.cameraView.camera;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(1080, 1080);
        camera.setParameters(parameters);
        QrBitmapTask task = new QrBitmapTask();
        task.content = "WIFI:S:Home;T:WPA;P:secret;;";
        // Called directly on the test thread; getPixels below needs a bitmap of at least 1080 by
        // 1080.
        Bitmap code = task.doInBackground();
        int[] pixels = new int[1080 * 1080];
        code.getPixels(pixels, 0, 1080, 0, 0, 1080, 1080);
        // NV21 is a full luminance plane followed by interleaved chroma at half resolution each
        // way: 1080 * 1080 * 3 / 2 = 1,749,600 bytes, of which the first 1,166,400 are luminance,
        // and the rest are filled with the neutral chroma 128.
        byte[] nv21 = new byte[pixels.length * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        // Luminance takes each pixel's low byte, its blue channel, which is its brightness for a
        // black and white code: white gives 0xFF, black gives 0.
        for (int i = 0; i < pixels.length; i++) nv21[i] = (byte) (pixels[i] & 0xff);

        shadowOf(camera).invokePreviewCallback(nv21);

        Intent result = nextResultScreen();
        assertScannedHistory(activity, "WIFI:S:Home;T:WPA;P:secret;;");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The scan vibrated for 200 ms; the link test below, with vibrate set to false, expects 0.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        // Only containment of the network name is checked, so the screen may show the Wi-Fi
        // payload in another form than the raw text.
        assertTrue(screen.binding.resultText.getText().toString().contains("Home"));
    }

    /** Picks a PNG from the gallery: of a QR code of the text, or blank when the text is null. */
    private void pickImage(String text) throws Exception {
        activity.findViewById(R.id.gallery_icon).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // With null text the matrix stays null and every pixel stays white, giving an image with
        // no code.
        BitMatrix matrix = text == null ? null : new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++) image.setRGB(x, y, matrix != null && matrix.get(x, y) ? 0 : 0xFFFFFF);
        File file = new File(activity.getCacheDir(), "code.png");
        ImageIO.write(image, "png", file);
        // The file URI goes back as the result of the captured pick request; the idle after it
        // lets decoding and what follows run.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryImageOfAQrCodeOpensTheResultAndLandsInTheHistory() throws Exception {
        pickImage("hello from the gallery");

        Intent result = nextResultScreen();
        assertScannedHistory(activity, "hello from the gallery");
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("hello from the gallery", screen.binding.resultText.getText().toString());
    }

    @Test
    public void galleryImageWithoutACodeShowsItsMessage() throws Exception {
        pickImage(null);

        assertEquals(activity.getString(R.string.scan_no_code), ShadowToast.getTextOfLatestToast());
        assertTrue(ListPrefs.getInstance(activity).getList("result_list_of_scanned").isEmpty());
    }

    @Test
    public void linkOpensAtOnceWithOpenUrlOnAndNothingVibratesWithVibrateOff() throws Exception {
        // commit writes before the scan, so open_url true and vibrate false are in place when the
        // scan arrives.
        ListPrefs.getInstance(activity).editor.putBoolean("open_url", true).putBoolean("vibrate", false).commit();

        pickImage("https://www.wikipedia.org/");

        // With open_url on, a view of the link itself starts instead of ResultActivity, yet the
        // history still gets one entry.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.wikipedia.org/", started.getDataString());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        assertEquals(1, ListPrefs.getInstance(activity).getList("result_list_of_scanned").size());
    }

    @Test
    public void flashButtonSwitchesTheTorchAndIsRemembered() {
        Camera camera = fragment.cameraView.camera;
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);

        activity.findViewById(R.id.flash_icon).performClick();

        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(ListPrefs.getInstance(activity).preferences.getBoolean("flash", false));
    }
}
