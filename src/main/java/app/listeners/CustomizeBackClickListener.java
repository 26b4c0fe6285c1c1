/*
 * Handles back on the customize screen in three stages. With an option menu open (selectedMenu
 * zero or above), it returns to the main menu and its controls. Otherwise it closes the screen
 * when the work is saved, or first asks through an exit confirmation dialog.
 */
package app.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import app.billing.ui.ConfirmExitDialog;
import app.qrcode.QrBitmaps;

public final class CustomizeBackClickListener implements View.OnClickListener {
    public final CustomizeActivity activity;

    public CustomizeBackClickListener(CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }

    @Override
    public final void onClick(View view) {
        CustomizeActivity activity = this.activity;

        // This runs before any branch, so each of the three outcomes starts with the keyboard
        // hidden.
        activity.hideKeyboard();
        if (activity.selectedMenu >= 0) {
            // -1 marks that no option menu is open, so the next back press reaches the saved check
            // instead.
            activity.selectedMenu = -1;
            activity.binding.titleText.setText(activity.getApplicationContext().getResources().getString(R.string.activity_customize_title_edit));
            if (activity.selectedMenu == 1) {
                activity.binding.qrImage.setImageBitmap(QrBitmaps.renderTemplate(activity.customization));
            }
            activity.binding.mainMenu.setVisibility(View.VISIBLE);
            activity.binding.optionMenu.setVisibility(View.GONE);
            activity.binding.mainControls.setVisibility(View.VISIBLE);
            activity.binding.optionControls.setVisibility(View.GONE);
        } else if (activity.isSaved) {
            activity.finish();
        } else {
            new ConfirmExitDialog(activity, new CustomizeDialogCallback(activity)).show();
        }
    }
}
