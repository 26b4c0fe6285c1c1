// Stand-in of ML Kit's Barcode (ML Kit's barcode model runs only on a device): one code that the
// ZXing decoder of BarcodeScannerImpl found.
package com.google.mlkit.vision.barcode.common;

/**
 * Holds only the raw value; ML Kit's Barcode also gives the format, bounds and corner points.
 */
public class Barcode {
    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
