/*
 * Runs when a colour is chosen on the generate screen. It stores the dialog's colour in
 * QrBitmapTask.color, rebuilds the code from fragment.resultText with any "barcode:" marker
 * removed, and then dismisses the dialog. colorDialog must be set before the callback fires, or
 * the Intrinsics checks throw.
 */
package app.generate.listeners;

import android.app.Dialog;

import app.util.QrBitmapTask;
import com.pes.androidmaterialcolorpickerdialog.ColorPicker;
import com.pes.androidmaterialcolorpickerdialog.ColorPickerCallback;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Colour-picked callback. It applies the dialog's colour and regenerates the code from resultText.
 */
public final class SelectedColorListener implements ColorPickerCallback {
    public final GenerateFragment fragment;

    @Override
    public final void onColorChosen(int color) {
        GenerateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // colorDialog is read from the fragment when the callback runs, not captured when the
        // listener is built.
        ColorPicker colorDialog = fragment.colorDialog;
        Intrinsics.checkNotNull(colorDialog);
        // The colour is read from the dialog, not from the color argument, and stored in the
        // static field before generateCode runs.
        QrBitmapTask.color = colorDialog.getColor();
        String text = fragment.resultText;
        // resultText must be non-null here, or this check throws.
        Intrinsics.checkNotNull(text);
        // The match is case-sensitive. Every "barcode:" occurrence is removed, so "barcode:123"
        // becomes "123".
        if (StringsKt.contains(text, "barcode:", false)) {
            String prefixedText = fragment.resultText;
            Intrinsics.checkNotNull(prefixedText);
            text = StringsKt.replace(prefixedText, "barcode:", "", false);
        } else {
            text = fragment.resultText;
        }
        // generateCode runs before dismiss, so the new colour is already in place when the code is
        // redrawn. If generateCode throws, the dialog stays open.
        fragment.generateCode(text);
        // Read again after generateCode, so whatever dialog the fragment holds at this point is
        // the one dismissed.
        Dialog dialog = fragment.colorDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    public SelectedColorListener(GenerateFragment generateFragment) {
        this.fragment = generateFragment;
    }
}
