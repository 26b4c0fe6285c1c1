// Stand-in of ML Kit's InputImage (ML Kit's barcode model runs only on a device): holds the
// image's grey levels, one byte a pixel, for the ZXing decoder of BarcodeScannerImpl.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;

    public final byte[] luminance;
    public final int width;
    public final int height;

    private InputImage(byte[] luminance, int width, int height) {
        this.luminance = luminance;
        this.width = width;
        this.height = height;
    }

    /**
     * rotationDegrees is ignored here and in fromByteArray, while ML Kit rotates the image by it
     * before detection.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] grey = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            grey[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
        }
        return new InputImage(grey, w, h);
    }

    /** An NV21 frame starts with its Y (grey) plane, which is all the decoder needs. */
    public static InputImage fromByteArray(byte[] data, int width, int height, int rotationDegrees, int format) {
        // Only NV21 is accepted; ML Kit also takes YV12 frames.
        if (format != IMAGE_FORMAT_NV21 || data.length < width * height) {
            throw new IllegalArgumentException("Only NV21 frames of the given size are supported");
        }
        return new InputImage(data, width, height);
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Not an image: " + uri);
            return fromBitmap(bitmap, 0);
        }
    }
}
