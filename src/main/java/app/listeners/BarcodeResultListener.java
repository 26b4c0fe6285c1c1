/*
 * Frame callback for GIF QR scanning that only stores the host callback and the scanner options it
 * is given; it defines no methods itself.
 */
package app.listeners;

import app.util.GifQrTask;

import com.google.mlkit.vision.barcode.BarcodeScannerOptions;

public final class BarcodeResultListener implements GifQrTask.FrameCallback {
    public final CustomizeGifCallback host;
    public final BarcodeScannerOptions scanner;

    public BarcodeResultListener(CustomizeGifCallback host, BarcodeScannerOptions scanner) {
        this.host = host;
        this.scanner = scanner;
    }
}
