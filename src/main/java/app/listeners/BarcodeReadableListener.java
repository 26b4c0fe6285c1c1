/*
 * Shows or hides the customize screen's error view depending on whether a barcode scan found
 * anything. The task result is cast to a list of ML Kit barcodes. A non-empty list logs the first
 * raw value and hides the view; an empty list shows it.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;
import java.util.Objects;

public final class BarcodeReadableListener implements OnSuccessListener {
    public final CustomizeActivity activity;

    public BarcodeReadableListener (CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        CustomizeActivity activity = this.activity;
        List<Barcode> barcodes = (List) obj;

        Objects.requireNonNull(activity);
        // Only the first barcode's raw value is logged; any others in the list are ignored.
        if (!barcodes.isEmpty()) {
            Log.e("Info", "Barcode readable: " + barcodes.get(0).getRawValue());
            activity.findViewById(R.id.eror).setVisibility(View.GONE);
        }
        else {
            activity.findViewById(R.id.eror).setVisibility(View.VISIBLE);
        }
    }
}
