/*
 * Success handler for a barcode scanning task. The result is taken as a list of detected barcodes,
 * and the stored bitmap is scanned again through the host activity only to produce a log line. The
 * error view is then shown when the list is empty and hidden otherwise.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import java.util.List;
import java.util.Objects;

import com.google.android.gms.tasks.OnSuccessListener;

public final class BarcodeSuccessListener implements OnSuccessListener {
    private final CustomizeGifCallback host;
    private final Bitmap bitmap;

    public BarcodeSuccessListener(CustomizeGifCallback host, Bitmap bitmap) {
        this.host = host;
        this.bitmap = bitmap;
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast assumes the task yields a List; any other result type throws ClassCastException
        // here.
        final List<?> list = (List<?>) o;
        final CustomizeGifCallback host = this.host;
        Bitmap bitmap = this.bitmap;
        Objects.requireNonNull(host);
        final View view;
        final int visibility;
        Log.e("Info", "Barcode gif detecteed");
        // scanBitmap runs on every success, even an empty one, and its result is only logged.
        Log.e("i", host.activity.scanBitmap(bitmap) + " DETECTED");
        if (list.isEmpty()) {
            view = host.activity.findViewById(R.id.eror);
            visibility = View.VISIBLE;
        } else {
            view = host.activity.findViewById(R.id.eror);
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }
}
