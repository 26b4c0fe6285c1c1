/*
 * A one-argument Kotlin function that, when invoked, opens the main screen from the chooser with
 * an extra asking it to navigate to code generation.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.MainActivity;

public final class OpenGenerateListener implements kotlin.jvm.functions.Function1 {
    public final ChooseActivity activity;

    public OpenGenerateListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Activity chooseActivity = this.activity;
        Intent intent = new Intent(chooseActivity, MainActivity.class);
        // The settings listener uses the same extra key with a different value.
        intent.putExtra("EXTRA_NAVIGATE_FROM_CHOOSER", "EXTRA_NAVIGATE_FROM_CHOOSER_GENERATE");
        chooseActivity.startActivity(intent);
        return null;
    }
}
