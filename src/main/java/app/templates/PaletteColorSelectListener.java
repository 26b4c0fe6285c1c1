/*
 * Handles a tap in the text color grid: the "PALETTE" entry opens a color picker dialog whose
 * confirm button applies the chosen color, while any other entry's color goes straight onto the
 * selected text style. Either way the result reaches the fragment's onTextSelected callback, in
 * the dialog case only once the user confirms.
 */
package app.templates;

import com.skydoves.colorpickerview.ColorPickerDialog;

import com.skydoves.colorpickerview.ColorPickerView;

import app.qrcode.ColorFilter;
import app.qrcode.TextStyle;
import app.callbacks.StyleSelectListener;

import kotlin.jvm.internal.Intrinsics;

public final class PaletteColorSelectListener implements StyleSelectListener {
    public final TextEditFragment fragment;

    public PaletteColorSelectListener(TextEditFragment textEditFragment) {
        this.fragment = textEditFragment;
    }

    @Override // app.callbacks.StyleSelectListener
    public final void onStyleSelected(ColorFilter colorFilter) {
        TextEditFragment textEditFragment = this.fragment;
        Intrinsics.checkNotNullParameter(textEditFragment, "this$0");
        Intrinsics.checkNotNullParameter(colorFilter, "customizeColor");
        if (Intrinsics.areEqual(colorFilter.type, "PALETTE")) {
            // The event name depends on useDefaultStyle, as it does when text is entered.
            textEditFragment.logEvent(textEditFragment.useDefaultStyle ? "Logo_text_color" : "Text_text_color");
            ColorPickerDialog.Builder colorPickerDialogBuilder = new ColorPickerDialog.Builder(textEditFragment.activity);
            colorPickerDialogBuilder.setTitle("Pick color");
            ColorPickerView colorPickerView = colorPickerDialogBuilder.getColorPickerView();
            if (colorPickerView != null) {
                // The preference name lets the picker library keep its saved color state under
                // this key.
                colorPickerView.setPreferenceName("MyColorPickerDialog");
            }
            ColorEnvelopeSelectListener envelopeListener = new ColorEnvelopeSelectListener(textEditFragment);
            colorPickerDialogBuilder.setPositiveButton("Confirm", envelopeListener);
            
            
            
            // Cancel only dismisses, leaving the style unchanged.
            DialogDismissClickListener dismissListener = DialogDismissClickListener.instance;
            colorPickerDialogBuilder.setNegativeButton("Cancel", dismissListener);
            
            // With the alpha bar attached, the confirmed color can carry transparency.
            colorPickerDialogBuilder.attachAlphaSlideBar(true);
            colorPickerDialogBuilder.attachBrightnessSlideBar(true);
            colorPickerDialogBuilder.setBottomSpace(12);
            colorPickerDialogBuilder.create().show();
            return;
        }
        TextStyle textStyle = textEditFragment.selectedStyle;
        if (textStyle != null) {
            textStyle.color = colorFilter.color;
        }
        // As in the dialog path, a null selected style still triggers the callback, and the color
        // is unused.
        textEditFragment.onTextSelected.onTextSelected(textStyle, textEditFragment.useDefaultStyle);
    }
}
