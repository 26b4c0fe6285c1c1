/*
 * Failure callback for a barcode task on CustomizeActivity. The exception is ignored, and the
 * logged message is always the same.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

/**
 * Handles failed barcode detection on the customize screen. It only logs the failure and shows the
 * error view.
 */
public final class BarcodeNotDetectedListener implements OnFailureListener {
    public final CustomizeActivity activity;

    public BarcodeNotDetectedListener(CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        AppCompatActivity baseActivity = this.activity;
        // Throws NullPointerException when the activity is null, before anything is logged.
        Objects.requireNonNull(baseActivity);
        Log.e("Info", "Barcode not detected");
        // The view is only made visible here. Nothing in this class hides it again.
        baseActivity.findViewById(R.id.eror).setVisibility(View.VISIBLE);
    }
}
