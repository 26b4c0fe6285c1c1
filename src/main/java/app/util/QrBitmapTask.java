/*
 * Renders content as a barcode bitmap in the background and passes it, or null on failure, to the
 * callback on the main thread. The static mode picks QR for 0 or CODE_128 for any other value, and
 * the static color paints the dark modules, so both settings are shared by every task. Set content
 * and callback on the instance before calling execute.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;
import java.util.Hashtable;

public class QrBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    public static int mode = 0;
    public static int color = Color.BLACK;
    public String content;
    public ResultCallback callback;

    /**
     * Encodes UTF-8 text into a 1080 by 1080 QR matrix, mapping each set module to color and each
     * clear one to white. An IllegalArgumentException from the encoder returns null, while a
     * WriterException propagates to doInBackground.
     */
    public final Bitmap encode(String content) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 1080, 1080, hints);
        } catch (IllegalArgumentException e) {
            return null;
        }

        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for(int y = 0; y < h; ++y) {
            int offset = y * w;
            for(int x = 0; x < w; ++x) {
                pixels[offset + x] = result.get(x, y) ? color : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 1080, 0, 0, w, h);
        return bitmap;
    }


    @Override
    public Bitmap doInBackground(Void... args) {
        Bitmap bitmap = null;
        try {
            if (mode == 0) {
                bitmap = encode(content);
            } else {
                // The text is URI-encoded first, so a space becomes %20 inside the barcode. The
                // matrix is one row tall, and each column is stretched into a 640-pixel vertical
                // bar.
                BitMatrix result = new MultiFormatWriter().encode(Uri.encode(content), BarcodeFormat.CODE_128, 1080, 1);
                int w = result.getWidth();
                int h = 640;
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                for (int c = 0; c < w; c++) {
                    int[] pixels = new int[h];
                    Arrays.fill(pixels, result.get(c, 0) ? color : Color.WHITE);
                    bitmap.setPixels(pixels, 0, 1, c, 0, 1, h);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // A null bitmap still reaches the callback; only a missing callback skips delivery.
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }
    }

    public interface ResultCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
