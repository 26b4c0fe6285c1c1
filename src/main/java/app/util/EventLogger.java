package app.util;

import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

/**
 * The app's helper for scanned and created code texts.
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";
    private static final String BARCODE_PREFIX = "barcode:";

    private EventLogger() {
    }

    /**
     * Writes the text of the history entry that is being opened to the log.
     */
    public static void logResult(String text) {
        Log.d(TAG, "open result: " + text);
    }

    /**
     * Reads a stored code text (a plain scan, a vCard, a URL, MATMSG, WIFI:, SMSTO:, or a created
     * barcode marked "barcode:") into the text a reader is shown.
     */
    public static ParsedCode parse(String text) {
        if (text.startsWith(BARCODE_PREFIX)) {
            return new ParsedCode(text.substring(BARCODE_PREFIX.length()));
        }
        Result result = new Result(text, null, null, BarcodeFormat.QR_CODE);
        return new ParsedCode(ResultParser.parseResult(result).getDisplayResult());
    }

    public static final class ParsedCode {
        public final String content;

        public ParsedCode(String content) {
            this.content = content;
        }
    }
}
