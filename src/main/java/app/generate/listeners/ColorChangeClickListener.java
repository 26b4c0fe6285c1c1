/*
 * Opens the fragment's color picker dialog when its view is clicked, after logging an event. Any
 * exception along the way is caught and reported through CodeUtils.logError, so it never reaches
 * the click dispatcher.
 */
package app.generate.listeners;

import android.view.View;

import app.util.CodeUtils;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ColorChangeClickListener implements View.OnClickListener {
    public final GenerateFragment fragment;

    @Override
    public final void onClick(View view) {
        GenerateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.logEvent("Create_color_change");
        try {
            com.pes.androidmaterialcolorpickerdialog.ColorPicker colorDialog = fragment.colorDialog;
            // A null colorDialog makes this call throw NullPointerException. The catch below
            // handles it, so a click before the dialog exists only logs the error.
            Intrinsics.checkNotNull(colorDialog);
            colorDialog.show();
        } catch (Exception unused) {
            CodeUtils.logError(fragment.appContext, "An unexpected error has occurred");
        }
    }

    public ColorChangeClickListener(GenerateFragment generateFragment) {
        this.fragment = generateFragment;
    }
}
