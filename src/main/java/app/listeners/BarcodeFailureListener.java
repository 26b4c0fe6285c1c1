/*
 * Failure handler for a barcode scanning task: it logs that no barcode was found and makes the
 * error view in the host's activity visible.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import java.util.Objects;

import com.google.android.gms.tasks.OnFailureListener;

public final class BarcodeFailureListener implements OnFailureListener {
    private final CustomizeGifCallback host;

    public BarcodeFailureListener(CustomizeGifCallback host) {
        this.host = host;
    }

    @Override
    public final void onFailure(Exception exception) {
        CustomizeGifCallback host = this.host;
        // Fails with NullPointerException if the listener was built without a host.
        Objects.requireNonNull(host);
        Log.e("Info", "Barcode not detected");
        host.activity.findViewById(R.id.eror).setVisibility(View.VISIBLE);
    }
}
