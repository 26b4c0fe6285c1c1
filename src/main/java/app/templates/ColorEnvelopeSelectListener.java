/*
 * Receives the color confirmed in the picker dialog, writes it into the text style the edit
 * fragment has selected, and reports that style back through the fragment's onTextSelected
 * callback.
 */
package app.templates;

import app.qrcode.TextStyle;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import kotlin.jvm.internal.Intrinsics;

public final class ColorEnvelopeSelectListener implements ColorEnvelopeListener {
    public final TextEditFragment fragment;

    public ColorEnvelopeSelectListener(TextEditFragment textEditFragment) {
        this.fragment = textEditFragment;
    }

    @Override // com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
    public final void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
        TextEditFragment textEditFragment = this.fragment;
        Intrinsics.checkNotNullParameter(textEditFragment, "this$0");
        Intrinsics.checkNotNullParameter(colorEnvelope, "envelope");
        TextStyle textStyle = textEditFragment.selectedStyle;
        if (textStyle != null) {
            textStyle.color = colorEnvelope.getColor();
        }
        // The callback runs even when no style is selected; it then receives null and the chosen
        // color is dropped.
        textEditFragment.onTextSelected.onTextSelected(textStyle, textEditFragment.useDefaultStyle);
    }
}
