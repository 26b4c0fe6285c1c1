/*
 * Kotlin function callback that opens MainActivity from the chooser and tags the intent with an
 * extra naming the chooser's scanner option as the origin. The argument is ignored and null is
 * returned.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.MainActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class ChooseNavigateCallback implements Function1 {

    private final ChooseActivity activity;

    public ChooseNavigateCallback(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, MainActivity.class);
        // Key and value are fixed strings, so any code reading this extra must match both exactly.
        intent.putExtra("EXTRA_NAVIGATE_FROM_CHOOSER", "EXTRA_NAVIGATE_FROM_CHOOSER_SCANNER");
        activity.startActivity(intent);
        return null;
    }
}
