/*
 * Copies the text typed in the given EditText into the fragment's selected text style when the
 * confirm view is clicked, then hands that style to onTextSelected together with useDefaultStyle.
 */
package app.templates;

import android.view.View;
import android.widget.EditText;

import app.qrcode.TextStyle;

import kotlin.jvm.internal.Intrinsics;

public final class TextConfirmClickListener implements View.OnClickListener {
    public final TextEditFragment fragment;
    public final EditText input;

    public TextConfirmClickListener(TextEditFragment textEditFragment, EditText editText) {
        this.fragment = textEditFragment;
        this.input = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextEditFragment textEditFragment = this.fragment;
        EditText editText = this.input;
        Intrinsics.checkNotNullParameter(textEditFragment, "this$0");
        TextStyle textStyle = textEditFragment.selectedStyle;
        if (textStyle != null) {
            textStyle.text = editText.getText().toString();
        }
        // selectedStyle is read again here; with no style selected the typed text is discarded and
        // null is passed on.
        textEditFragment.onTextSelected.onTextSelected(textEditFragment.selectedStyle, textEditFragment.useDefaultStyle);
    }
}
