/*
 * Holds nine views of a form screen with two text fields, a send row and icons, set once in the
 * constructor.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputBinding {
    public final ConstraintLayout root;
    public final ImageView backIcon;
    public final ImageView noAdsIcon;
    public final ConstraintLayout inputRoot;
    public final FrameLayout container;
    public final LinearLayout sendButton;
    public final TextView label;
    public final EditText emailField;
    public final EditText descriptionField;

    /**
     * Twelve views are passed and nine kept; leadingIcon, caption and trailingIcon are not stored.
     */
    public InputBinding(ConstraintLayout root, ImageView backIcon, TextView label, EditText emailField,
            EditText descriptionField, ImageView leadingIcon, TextView caption, FrameLayout container,
            ImageView trailingIcon, ConstraintLayout inputRoot, LinearLayout sendButton, ImageView noAdsIcon) {
        this.root = root;
        this.backIcon = backIcon;
        this.noAdsIcon = noAdsIcon;
        this.inputRoot = inputRoot;
        this.container = container;
        this.sendButton = sendButton;
        this.label = label;
        // The two EditText arguments sit side by side, email before description; swapping them
        // still compiles but would wire each field to the other input.
        this.emailField = emailField;
        this.descriptionField = descriptionField;
    }
}
