package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of an input screen; fields are final and set only in the constructor.
 */
public final class InputBinding {
    public final ConstraintLayout root;
    public final ImageView clearIcon;
    public final ImageView icon;
    public final ConstraintLayout inputRoot;
    public final FrameLayout container;
    public final LinearLayout buttonRow;
    public final TextView label;
    public final EditText primaryField;
    public final EditText secondaryField;

    /**
     * The leadingIcon, caption and trailingIcon views are accepted but not stored. Arguments are
     * positional, so swapping two views of the same type compiles but binds the wrong view.
     */
    public InputBinding(ConstraintLayout root, ImageView clearIcon, TextView label, EditText primaryField,
            EditText secondaryField, ImageView leadingIcon, TextView caption, FrameLayout container,
            ImageView trailingIcon, ConstraintLayout inputRoot, LinearLayout buttonRow, ImageView icon) {
        this.root = root;
        this.clearIcon = clearIcon;
        this.icon = icon;
        this.inputRoot = inputRoot;
        this.container = container;
        this.buttonRow = buttonRow;
        this.label = label;
        this.primaryField = primaryField;
        this.secondaryField = secondaryField;
    }
}
