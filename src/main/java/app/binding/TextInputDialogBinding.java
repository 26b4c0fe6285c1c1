/*
 * Stores the four views the text input dialog code uses: its root, the back and submit controls,
 * and the field the user types in.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the back button, submit button and input field of the text input dialog.
 */
public final class TextInputDialogBinding {
    public final ImageView backBtn;
    public final EditText inputField;
    public final ConstraintLayout root;
    public final TextView submitBtn;

    /**
     * The argument order differs from field order; follow the signature when calling.
     */
    public TextInputDialogBinding(ConstraintLayout root, ImageView backBtn, TextView submitBtn, EditText inputField) {
        // No view is checked or looked up here; each field is exactly its argument, so a null
        // argument stays null.
        this.root = root;
        this.backBtn = backBtn;
        this.submitBtn = submitBtn;
        this.inputField = inputField;
    }
}
