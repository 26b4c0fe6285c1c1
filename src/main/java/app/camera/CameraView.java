/*
 * Runs a legacy android.hardware.Camera preview on this surface and feeds its frames to an ML Kit
 * BarcodeScanner. start opens the camera and sets focus and flash, but the preview begins only
 * when the camera is open and the surface exists, whichever comes second; start and surfaceCreated
 * each check the other's state. The owner sets scanner, listener and scanning directly and calls
 * stop to release the camera. decoding is the flag shared between the preview callback and the
 * scan task's listeners.
 */
package app.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.IOException;
import java.util.List;

/**
 * The camera preview of the scan tab. While scanning is on, each preview frame goes to the barcode
 * scanner, one at a time: the next frame is taken only once the last one is decoded.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface FrameListener {
        void onBarcodes(List<Barcode> barcodes);
    }

    public Camera camera;
    public BarcodeScanner scanner;
    public FrameListener listener;
    public boolean scanning;
    private boolean decoding;
    private boolean surfaceReady;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Opens the back camera; false when the device has none or it is in use. */
    public boolean start(boolean flash, boolean autofocus) {
        // A second start while the camera is open returns true without applying the new flash or
        // autofocus values.
        if (camera != null) return true;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) return false;
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is set only when it is both requested and supported; otherwise
        // the camera keeps its default focus mode.
        if (autofocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        setFlash(flash);
        camera.setPreviewCallback(this);
        if (surfaceReady) startPreview();
        return true;
    }

    public void stop() {
        if (camera == null) return;
        // The callback is cleared before release so that no frame arrives for a released camera.
        // decoding is reset so that the next session is not blocked by a scan that never finished.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        decoding = false;
    }

    public void setFlash(boolean on) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // A null list means the camera reports no flash modes, and the mode is still set in that
        // case; a list without the mode leaves the flash unchanged.
        if (flashModes == null || flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // If the preview display cannot be set, the camera is released, so later calls see
            // camera as null.
            stop();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!scanning || decoding || scanner == null || data == null) return;
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        // Set before process, so frames that arrive during a decode are dropped. Both the success
        // and failure listeners clear it, which keeps at most one decode in flight.
        decoding = true;
        // Frames are passed as NV21, the legacy camera's default preview format, with a fixed
        // rotation of 90 degrees whatever the device orientation.
        scanner.process(InputImage.fromByteArray(data, size.width, size.height, 90, InputImage.IMAGE_FORMAT_NV21))
                .addOnSuccessListener(barcodes -> {
                    decoding = false;
                    // scanning is checked again because it may have been switched off while the
                    // frame was decoding; empty results are never reported.
                    if (scanning && !barcodes.isEmpty() && listener != null) listener.onBarcodes(barcodes);
                })
                .addOnFailureListener(e -> decoding = false);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera stays open when the surface goes away; surfaceCreated restarts the preview on
        // the new surface.
        if (camera != null) camera.stopPreview();
    }
}
