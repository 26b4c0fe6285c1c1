/*
 * Keeps the confirm dialog's root, close icon and two answer buttons, so dialog code can set their
 * listeners without looking the views up again.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps closeDialog, noButton and yesButton.
 */
public final class ConfirmExitDialogBinding {
    public final ImageView closeDialog;
    public final TextView noButton;
    public final TextView yesButton;
    public final ConstraintLayout root;

    /**
     * The messageText view is accepted but not stored; arguments are positional, so the three
     * TextViews must arrive in this order.
     */
    public ConfirmExitDialogBinding(ConstraintLayout root, ImageView closeDialog, TextView noButton, TextView messageText,
            TextView yesButton) {
        // Nothing is checked here; a null view passed in stays null in its field.
        this.root = root;
        this.closeDialog = closeDialog;
        this.noButton = noButton;
        this.yesButton = yesButton;
    }
}
