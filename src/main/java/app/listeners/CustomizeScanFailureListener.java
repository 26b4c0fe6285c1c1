/*
 * Failure listener for a barcode scan on CustomizeActivity. It writes a fixed line under the tag
 * Info and reveals the eror view.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

/**
 * A decode failure shows the same error view as an empty result. The exception's details are not
 * logged.
 */
public final class CustomizeScanFailureListener implements OnFailureListener {
    public final CustomizeActivity activity;

    public CustomizeScanFailureListener(CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }

    @Override
    public final void onFailure(Exception it) {
        CustomizeActivity activity = this.activity;
        // Throws NullPointerException if no activity was given, before logging.
        Objects.requireNonNull(activity);
        Log.e("Info", "Barcode not detected");
        // The activity's layout must contain eror, or setVisibility throws.
        activity.findViewById(R.id.eror).setVisibility(View.VISIBLE);
    }
}
