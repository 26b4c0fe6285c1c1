package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the search icon, hint and input field of a search box.
 */
public final class SearchFieldBinding {
    public final ImageView searchIcon;
    public final EditText inputField;
    public final ConstraintLayout root;
    public final TextView hintText;

    /**
     * The argument order differs from field order; follow the signature when calling.
     */
    public SearchFieldBinding(ConstraintLayout root, ImageView searchIcon, TextView hintText, EditText inputField) {
        this.root = root;
        this.searchIcon = searchIcon;
        this.hintText = hintText;
        this.inputField = inputField;
    }
}
