package app.templates;

import app.qrcode.TextStyle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the color chosen in the free picker to the selected style and reports it. fromUser is
 * ignored, and a null style is still passed on.
 */
public final class ColorEnvelopeSelectListener implements f.j.a.o.a {
    public final TextEditFragment fragment;

    public ColorEnvelopeSelectListener(TextEditFragment textEditFragment) {
        this.fragment = textEditFragment;
    }

    @Override // f.j.a.o.a
    public final void a(f.j.a.e_2 colorEnvelope, boolean fromUser) {
        TextEditFragment textEditFragment = this.fragment;
        Intrinsics.checkNotNullParameter(textEditFragment, "this$0");
        Intrinsics.checkNotNullParameter(colorEnvelope, "envelope");
        TextStyle textStyle = textEditFragment.selectedStyle;
        if (textStyle != null) {
            textStyle.color = colorEnvelope.a;
        }
        textEditFragment.onTextSelected.onSelected(textStyle, textEditFragment.useDefaultStyle);
    }
}
