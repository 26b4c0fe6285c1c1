// Stand-in of ML Kit's BarcodeScannerOptions (ML Kit's barcode model runs only on a device): the
// ZXing decoder behind it looks for every format, so the options carry nothing.
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    public static class Builder {
        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions();
        }
    }
}
