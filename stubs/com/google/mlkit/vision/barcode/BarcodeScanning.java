// Stand-in of ML Kit's BarcodeScanning (ML Kit's barcode model runs only on a device): hands out
// the ZXing-backed scanner.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

public final class BarcodeScanning {
    private BarcodeScanning() {}

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        // The options are ignored; ML Kit limits the formats it looks for by them.
        return new BarcodeScannerImpl();
    }
}
