/*
 * Handles a click in InputDialog by reading the dialog's input field and its listener. The
 * listener is called before dismiss, so the text is read while the dialog still exists.
 */
package app.util;

import android.view.View;

public final class InputBackClickListener implements View.OnClickListener {
    public final InputDialog dialog;

    public InputBackClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Passes the field's current text to the listener before dismissing; empty text is passed
        // too.
        dialog.listener.onTextChosen(dialog.binding.inputField.getText().toString());
        dialog.dismiss();
    }
}
