/*
 * Handles a click in InputDialog by handing the input field's text to the dialog's listener, then
 * dismissing the dialog.
 */
package app.util;

import android.view.View;

public final class InputSubmitClickListener implements View.OnClickListener {
    public final InputDialog dialog;

    public InputSubmitClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Same behaviour as InputBackClickListener; InputDialog attaches it to a different view.
        dialog.listener.onTextChosen(dialog.binding.inputField.getText().toString());
        dialog.dismiss();
    }
}
