package app.util;

import android.view.View;

public final class FeedbackSendListener implements View.OnClickListener {
    public final InputDialog dialog;

    public FeedbackSendListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        InputDialog dialog = this.dialog;
        // Same behaviour as FeedbackSubmitListener; InputDialog attaches it to a different view.
        dialog.listener.onTextChosen(dialog.binding.inputField.getText().toString());
        dialog.dismiss();
    }
}
