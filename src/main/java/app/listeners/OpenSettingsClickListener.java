/*
 * On tap, logs an analytics event through the chooser activity and opens the main screen with an
 * extra asking it to navigate to settings.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.ChooseActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.MainActivity;

public final class OpenSettingsClickListener implements android.view.View.OnClickListener {
    public final ChooseActivity activity;

    public OpenSettingsClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChooseActivity chooseActivity = this.activity;
        chooseActivity.logEvent("Prescreen_menu_tap");
        Intent intent = new Intent(chooseActivity, MainActivity.class);
        // Same extra key as the generate path; only the value differs between the two
        // destinations.
        intent.putExtra("EXTRA_NAVIGATE_FROM_CHOOSER", "EXTRA_NAVIGATE_FROM_CHOOSER_SETTINGS");
        chooseActivity.startActivity(intent);
    }
}
