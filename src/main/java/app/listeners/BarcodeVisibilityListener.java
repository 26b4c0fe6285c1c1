/*
 * Toggles the customize screen's error view from an asynchronous task whose result is a list: any
 * element hides the view, and an empty list shows it. Elements are never inspected or logged.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;
import java.util.Objects;

public final class BarcodeVisibilityListener implements OnSuccessListener {
    public final CustomizeActivity activity;

    public BarcodeVisibilityListener(CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        CustomizeActivity activity = this.activity;
        // The raw cast assumes the task yields a List; any other result type throws
        // ClassCastException.
        List list = (List) obj;
        Objects.requireNonNull(activity);
        if (!list.isEmpty()) {
            activity.findViewById(R.id.eror).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.eror).setVisibility(View.VISIBLE);
        }
    }
}
