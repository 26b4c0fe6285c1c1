/*
 * Tracks GIF generation for CustomizeActivity. onStarted raises isGifGenerating. onFinished stores
 * the bytes, previews them, marks the result as a template gif, clears the flag and starts a
 * GifQrTask to scan the same bytes. The activity fields are shared state that the save path reads,
 * so onFinished sets them before starting the scan.
 */
package app.listeners;

import android.util.Log;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;
import com.bumptech.glide.Glide;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;

import app.qrcode.QrGifCallback;
import app.util.GifQrTask;

/**
 * Receives the generated GIF and makes the activity save it as a GIF.
 */
public class CustomizeGifCallback implements QrGifCallback {
    public final CustomizeActivity activity;

    public CustomizeGifCallback(CustomizeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onFinished(byte[] gifBytes) {
        // Stored before the preview, so the bytes are kept even if Glide throws.
        activity.gifBytes = gifBytes;
        // gifBytes must be non-null. Otherwise this line throws before the flags are updated, and
        // isGifGenerating stays true.
        Log.d("ChecSaverUtils", String.valueOf(gifBytes.length));
        try {
            Glide.with(activity).asGif().load(gifBytes).into(activity.binding.qrImage);
        } catch (Exception e) {
            // showing the preview is best effort
        }
        // isTemplateGif sends the next save down the gifBytes path in SaveQrCallback.
        activity.isTemplateGif=true;
        activity.isGifGenerating=false;
        BarcodeScannerOptions scannerOptions = new BarcodeScannerOptions.Builder().build();
        // A GifQrTask runs over the same bytes, with a BarcodeResultListener.
        GifQrTask qrGifTask = new GifQrTask(activity, new BarcodeResultListener(this, scannerOptions));
        // execute takes varargs, so the bytes are wrapped as the single element of a byte[][].
        byte[][] array = {gifBytes};
        qrGifTask.execute(array);
    }

    @Override
    public void onStarted() {
        // Stays true until onFinished clears it.
        activity.isGifGenerating = true;
    }
}
