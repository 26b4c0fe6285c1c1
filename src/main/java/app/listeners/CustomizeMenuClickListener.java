/*
 * Handles a tap on one customize menu entry. It first snapshots the live customization into
 * customizationCopy. It then shows an interstitial and passes index to CustomizeMenuSetup as the
 * callback that runs after the ad. Because the snapshot is taken first, the state before the edit
 * is kept apart from the live customization.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import app.supremo.ads.SupremoAds;

import java.util.Objects;

/**
 * index is handed unchanged to CustomizeMenuSetup once the interstitial ends.
 */
public final class CustomizeMenuClickListener implements View.OnClickListener{
    public final CustomizeActivity activity;
    public final int index;

    public CustomizeMenuClickListener(CustomizeActivity customizeActivity, int index) {
        this.activity = customizeActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View it) {
        CustomizeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Log.d("QRSTATUS", "Default QR apply");
        try {
            // Snapshot before the menu opens. Each nested part is cloned on its own, so the copy
            // shares no caption, frame, label, foreground or background object with customization.
            activity.customizationCopy = activity.customization.clone();
            // A null caption, frame, label, foreground or background throws NullPointerException,
            // which the catch below does not handle.
            activity.customizationCopy.caption = activity.customization.caption.clone();
            activity.customizationCopy.frame = activity.customization.frame.clone();
            // The frame's clone shares its label, which the logo text editor changes in place.
            activity.customizationCopy.frame.label = activity.customization.frame.label.clone();
            activity.customizationCopy.foreground = activity.customization.foreground.clone();
            activity.customizationCopy.background = activity.customization.background.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The 5000L timeout and the callback go to showInter. The menu itself is set up in
        // CustomizeMenuSetup, not here.
        SupremoAds.instance.showInter(activity, "QRscanner_inter_customize_screen_1678095916072", 5000L, new CustomizeMenuSetup(activity, index));
    }
}
