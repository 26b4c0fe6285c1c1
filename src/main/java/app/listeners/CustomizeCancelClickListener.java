/*
 * Undoes the edits made in the customize option menu. It logs a cancel event for the tab stored in
 * selectedMenu, then rebuilds the working customization from cloned parts of customizationCopy,
 * and finally redraws the preview. CustomizeMenuSetup registers this listener on the cancel button
 * each time a tab's option menu opens.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

public final class CustomizeCancelClickListener implements View.OnClickListener {
    public final CustomizeActivity activity;

    public CustomizeCancelClickListener(CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }

    @Override
    public final void onClick(View view) {
        CustomizeActivity customizeActivity = this.activity;
        // selectedMenu is written by CustomizeMenuSetup when the option menu opens. A value
        // outside 0–3 logs no event, but the options are still restored.
        int tab = customizeActivity.selectedMenu;
        if (tab == 0) {
            customizeActivity.logEvent("Color_cancel_action");
        } else if (tab == 1) {
            customizeActivity.logEvent("Template_cancel_action");
        } else if (tab == 2) {
            customizeActivity.logEvent("Logo_cancel_actions");
        } else if (tab == 3) {
            customizeActivity.logEvent("Text_cancel_actions");
        }
        // Restore the options saved before editing
        try {
            // The top-level clone is made first so that its nested fields can then be replaced one
            // by one.
            customizeActivity.customization = customizeActivity.customizationCopy.clone();
            // Each nested option gets its own clone, so the working copy shares none of these
            // objects with customizationCopy.
            customizeActivity.customization.caption = customizeActivity.customizationCopy.caption.clone();
            customizeActivity.customization.foreground = customizeActivity.customizationCopy.foreground.clone();
            customizeActivity.customization.background = customizeActivity.customizationCopy.background.clone();
            customizeActivity.customization.frame = customizeActivity.customizationCopy.frame.clone();
            // The label must be cloned after the frame, because assigning the cloned frame just
            // above replaces the frame object whose label field is set here.
            customizeActivity.customization.frame.label = customizeActivity.customizationCopy.frame.label.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The preview is redrawn even when a clone threw, so it then shows whatever fields were
        // restored before the failure.
        customizeActivity.updatePreview();
    }
}
