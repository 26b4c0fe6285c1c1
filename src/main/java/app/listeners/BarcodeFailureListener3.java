package app.listeners;

import android.util.Log;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import e.b.c.n_2;
import f.g.b.d.n.f_2;

import java.util.Objects;

/**
 * Handles failed barcode detection on the customize screen. It only logs the failure and shows the
 * error view.
 */
public final class BarcodeFailureListener3 implements f_2 {
    public final CustomizeActivity activity;

    public BarcodeFailureListener3(CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }

    @Override
    public final void b(Exception exc) {
        n_2 baseActivity = this.activity;
        Objects.requireNonNull(baseActivity);
        Log.e("Info", "Barcode not detected");
        // 0 is View.VISIBLE. Nothing here hides the view again.
        baseActivity.findViewById(R.id.eror).setVisibility(0);
    }
}
