/*
 * Decodes an animated GIF from raw bytes into frame bitmaps off the main thread, then scans one
 * frame for barcodes from the main thread. doInBackground loads the bytes through Glide, reaches
 * the GifDecoder by reflection and collects one bitmap per frame, returning null on any failure.
 * onPostExecute treats the callback as a BarcodeResultListener to get the host and the scanner
 * options. It then hands the ML Kit result to BarcodeSuccessListener, or reports errors and empty
 * decodes through BarcodeFailureListener.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import app.listeners.BarcodeFailureListener;
import app.listeners.BarcodeResultListener;
import app.listeners.BarcodeSuccessListener;
import app.listeners.CustomizeGifCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class GifQrTask extends AsyncTask<byte[], Bitmap, ArrayList<Bitmap>> {

    public interface FrameCallback {
    }

    public final FrameCallback callback;

    public final Activity activity;

    public GifQrTask(Activity activity, FrameCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public ArrayList<Bitmap> doInBackground(byte[]... args) {
        GifDrawable gifDrawable;
        ArrayList<Bitmap> gifFrames = new ArrayList<>();
        try {
            // Only the first byte array passed to execute is used, and get() blocks this worker
            // thread until Glide has decoded it at 400 by 400. Either checked exception yields
            // null, which onPostExecute reports as a failure.
            gifDrawable = Glide.with(activity).asGif().load(args[0]).into(400, 400).get();
        } catch (ExecutionException ex) {
            ex.printStackTrace();
            return null;
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            return null;
        }
        try {
            // Reads the decoded frames through Glide's private frame loader
            Drawable.ConstantState constantState = gifDrawable.getConstantState();
            Field frameLoaderField = constantState.getClass().getDeclaredField("frameLoader");
            frameLoaderField.setAccessible(true);
            Object frameLoader = frameLoaderField.get(constantState);
            Field gifDecoderField = frameLoader.getClass().getDeclaredField("gifDecoder");
            gifDecoderField.setAccessible(true);
            GifDecoder gifDecoder = (GifDecoder) gifDecoderField.get(frameLoader);
            // Calls advance before each getNextFrame and loops getFrameCount times, so the list
            // gets one entry per frame. Any reflection or decoder exception discards all frames
            // and returns null.
            for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
                gifDecoder.advance();
                Bitmap nextFrame = gifDecoder.getNextFrame();
                gifFrames.add(nextFrame);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return gifFrames;
    }

    @Override
    public void onPostExecute(ArrayList<Bitmap> gifFrames) {
        super.onPostExecute(gifFrames);
        // The cast throws ClassCastException unless the constructor was given a
        // BarcodeResultListener, whose host and scanner options drive the scan.
        BarcodeResultListener listener = (BarcodeResultListener) callback;
        CustomizeGifCallback host = listener.host;
        BarcodeScannerOptions scannerOptions = listener.scanner;
        Log.e("Info", "GifFrame2 generated");
        // A GIF that did not decode, or has no frame, is shown as a code that cannot be read.
        if (gifFrames == null || gifFrames.isEmpty()) {
            new BarcodeFailureListener(host).onFailure(new Exception("no frame decoded"));
            return;
        }
        // Integer division picks the middle frame: five frames give index 2, four frames also give
        // index 2, and a single frame gives index 0.
        Bitmap middleFrame = gifFrames.get(gifFrames.size() / 2);
        BarcodeScanner scanner = BarcodeScanning.getClient(scannerOptions);
        InputImage image = InputImage.fromBitmap(middleFrame, 0);
        Task<List<Barcode>> task = scanner.process(image);
        // Both listeners run on the main thread, so the host is updated there.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new BarcodeSuccessListener(host, middleFrame));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new BarcodeFailureListener(host));
    }
}
