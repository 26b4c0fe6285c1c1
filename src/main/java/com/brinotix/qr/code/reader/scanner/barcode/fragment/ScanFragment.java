/*
 * Runs the scan screen around one ML Kit client that both the live CameraView and picked gallery
 * images feed. onCreateView wires the camera view and buttons, onResume opens the camera and fades
 * in the frame, and onPause stops the camera. cameraView.scanning is the shared gate: onBarcodes
 * closes it on a hit, and startScanning, toggleScan and triggerScan open it again. Every decoded
 * code, from either source, goes through onBarcodes, which saves it to the history lists before
 * navigating.
 */
package com.brinotix.qr.code.reader.scanner.barcode.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIParsedResult;

import app.base.LoggingFragment;
import app.binding.ScanBinding;
import app.camera.CameraView;
import app.generate.listeners.FlashToggleClickListener;
import app.generate.listeners.GalleryPickClickListener;
import app.generate.listeners.ScanAnimationListener;
import app.generate.listeners.ScanDebounceClickListener;
import app.generate.listeners.ScanToggleClickListener;
import app.generate.listeners.ScanTriggerClickListener;
import app.prefs.ListPrefs;
import app.util.ActivityNavigator;
import app.util.CodeUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The scan tab: the camera preview with its scan frame, flash, gallery, pause and scan buttons. A
 * code read from the camera or from a picked image is stored in the scanned history and opened in
 * ResultActivity, or, with "open_url" on, a link is opened at once.
 */
public class ScanFragment extends LoggingFragment {
    public static final class Companion {
    }

    public static final Companion Companion = new Companion();
    /**
     * Matched in onRequestPermissionsResult; the gallery pick uses request code 1 in
     * onActivityResult instead.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 2;

    public ScanBinding binding;
    public Context context;
    public CameraView cameraView;
    public boolean flashEnabled;
    public Long lastScanTime = 0L;
    /**
     * Built with default options, so no barcode format is left out; the same client decodes camera
     * frames and picked images.
     */
    public final BarcodeScanner scanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().build());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        // The views are passed by position, so their order has to follow ScanBinding's constructor
        // parameters.
        binding = new ScanBinding((ConstraintLayout) view, view.findViewById(R.id.camera_container),
                view.findViewById(R.id.scan_button), view.findViewById(R.id.gallery_icon),
                view.findViewById(R.id.scan_frame), view.findViewById(R.id.flash_icon),
                view.findViewById(R.id.scan_share_icon), view.findViewById(R.id.pause_icon),
                view.findViewById(R.id.scan_action_row));
        context = requireContext();
        cameraView = new CameraView(context);
        // The scanner and result listener are set here, before startCamera can run in onResume.
        cameraView.scanner = scanner;
        cameraView.listener = this::onBarcodes;
        binding.container.addView(cameraView);
        // The stored flash choice, off by default, sets the icon here and is passed to
        // cameraView.start in startCamera.
        flashEnabled = prefs().getBoolean("flash", false);
        binding.flashIcon.setImageResource(flashEnabled ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
        binding.flashIcon.setOnClickListener(new FlashToggleClickListener(this));
        binding.galleryIcon.setOnClickListener(new GalleryPickClickListener(this));
        binding.pauseIcon.setOnClickListener(new ScanToggleClickListener(this));
        binding.actionButton.setOnClickListener(new ScanDebounceClickListener(this));
        binding.frame.setOnClickListener(new ScanTriggerClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        startCamera();
        // The frame fades in; scanning starts when it has.
        Animation intro = new AlphaAnimation(0f, 1f);
        intro.setDuration(400);
        intro.setAnimationListener(new ScanAnimationListener(this));
        binding.frame.startAnimation(intro);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The gate is closed before stopping, so scanning stays off until the next fade-in or a
        // button opens it again.
        cameraView.scanning = false;
        cameraView.stop();
    }

    private SharedPreferences prefs() {
        return ListPrefs.getInstance(context).preferences;
    }

    private void startCamera() {
        // Without the permission, a request is made and the answer comes back through
        // onRequestPermissionsResult. With it, start returning false means no camera opened, and
        // only a toast is shown.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        } else if (!cameraView.start(flashEnabled, prefs().getBoolean("autofocus", true))) {
            Toast.makeText(context, R.string.scan_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was cancelled. isResumed keeps a late answer
        // from opening the camera while the fragment is paused; onResume opens it then anyway.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && isResumed()) {
            startCamera();
        }
    }

    public void startScanning() {
        cameraView.scanning = true;
    }

    public void toggleScan() {
        cameraView.scanning = !cameraView.scanning;
    }

    /** The scan button: opens the camera if it is closed and scans again after a result. */
    public void triggerScan() {
        // camera is null while no camera is open, for example after the permission was refused, so
        // the scan button retries opening it.
        if (cameraView.camera == null) startCamera();
        startScanning();
    }

    private void onBarcodes(List<Barcode> barcodes) {
        // Only the first code of a frame is used. A code without readable text is skipped and the
        // gate stays open, so scanning goes on.
        String text = barcodes.get(0).getRawValue();
        if (text == null || text.isEmpty()) return;
        // Closing the gate first makes one code lead to one result; it stays closed until
        // triggerScan, toggleScan or startScanning opens it.
        cameraView.scanning = false;
        if (prefs().getBoolean("vibrate", true)) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
        // History is written before either branch, so a link that is opened at once is still
        // recorded.
        saveToHistory(text);
        CodeUtils.ParsedCode parsed = CodeUtils.parse(text);
        if (parsed.type == ParsedResultType.URI && prefs().getBoolean("open_url", false)) {
            // The cast holds because the type was checked as URI just before.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((URIParsedResult) parsed.result).getURI())));
        } else {
            ActivityNavigator.getInstance().openActivity(requireActivity(), ResultActivity.class, false, 1, 0);
        }
    }

    /** Appends the code, the date and the default colour to the three parallel scanned lists. */
    private void saveToHistory(String text) {
        // The month comes first only for Locale.US; every other locale, other English ones
        // included, gets the day first.
        String pattern = Locale.getDefault().equals(Locale.US) ? "MM.dd.yyyy HH:mm" : "dd.MM.yyyy HH:mm";
        // Each key gets one entry per scan, so the i-th entries of the result, date and colour
        // lists describe the same scan. The colour is Color.BLACK written as a signed decimal int,
        // which is negative because its alpha byte is set.
        String[][] entries = {{"result_list_of_scanned", text},
                {"date_list_of_scanned", new SimpleDateFormat(pattern).format(new Date())},
                {"color_list_of_scanned", Integer.toString(Color.BLACK)}};
        ListPrefs listPrefs = ListPrefs.getInstance(context);
        for (String[] entry : entries) {
            // Each list is read, extended and written back whole, one key at a time.
            ArrayList<String> list = listPrefs.getList(entry[0]);
            list.add(entry[1]);
            listPrefs.putList(entry[0], list);
        }
    }

    // The picked image of GalleryPickClickListener (request code 1) is decoded like a camera frame.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a result without an image URI are all ignored.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        InputImage image;
        try {
            // An image that cannot be read gets the same toast as an image without a code.
            image = InputImage.fromFilePath(context, data.getData());
        } catch (IOException e) {
            Toast.makeText(context, R.string.scan_no_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // Decoding runs asynchronously. A hit goes through onBarcodes exactly like a camera frame,
        // closing the gate and saving history, while no code or a failure only shows a toast.
        scanner.process(image).addOnSuccessListener(barcodes -> {
            if (barcodes.isEmpty()) {
                Toast.makeText(context, R.string.scan_no_code, Toast.LENGTH_SHORT).show();
            } else {
                onBarcodes(barcodes);
            }
        }).addOnFailureListener(e -> Toast.makeText(context, R.string.scan_no_code, Toast.LENGTH_SHORT).show());
    }
}
