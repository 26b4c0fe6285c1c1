/*
 * Handles the customize screen's save button. It marks the activity saved, logs an event named
 * after the open editor menu, then shows an interstitial and leaves the write to SaveQrCallback.
 * For example, selectedMenu 2 fails the 0 and 1 tests and logs Logo_save.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import app.supremo.ads.SupremoAds;

import java.util.Objects;

public  final class CustomizeSaveClickListener implements View.OnClickListener {
    public final CustomizeActivity activity;

    public CustomizeSaveClickListener(CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }

    @Override
    public final void onClick(View view) {
        CustomizeActivity activity = this.activity;
        // A null activity throws here, before anything is flagged or logged.
        Objects.requireNonNull(activity);
        Log.d("tagDataSave", "saveBtn click customize");
        // Set on tap, before the ad or any write. The back button then finishes without the exit
        // dialog.
        activity.isSaved = true;
        // selectedMenu 0 to 3 log Color, Template, Logo and Text. Any other value, including -1,
        // logs Edit_save_tap.
        activity.logEvent(activity.selectedMenu != 0 ? activity.selectedMenu != 1 ? activity.selectedMenu != 2 ? activity.selectedMenu != 3 ? "Edit_save_tap" : "Text_save" : "Logo_save" : "Template_save" : "Color_save");
        // The save itself happens in SaveQrCallback, after the interstitial.
        SupremoAds.instance.showInter(activity, "QRscanner_inter_customize_save_1678096006676", 5000L, new SaveQrCallback(activity));
    }
}
