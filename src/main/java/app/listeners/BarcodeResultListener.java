package app.listeners;

import app.util.GifQrTask;

/**
 * GifQrTask frame callback that holds the GIF host and the scanner.
 */
public final class BarcodeResultListener implements GifQrTask.FrameCallback {
    private final GifLoadCallback host;
    private final f.g.g.b.a.b scanner;

    public BarcodeResultListener(GifLoadCallback host, f.g.g.b.a.b scanner) {
        this.host = host;
        this.scanner = scanner;
    }
}
