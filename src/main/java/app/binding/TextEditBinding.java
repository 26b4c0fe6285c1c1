/*
 * Keeps the text editor's root, accept button and color list for the screen code, with getRoot
 * returning the root layout.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps only the accept button and color list besides root.
 */
public final class TextEditBinding {
    public final ImageButton acceptButton;
    public final ConstraintLayout root;
    public final RecyclerView colorList;

    /**
     * Returns the same final root on every call; it is set once, in the constructor.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The fontList, header and textInput views are accepted but not stored.
     */
    public TextEditBinding(ConstraintLayout root, ImageButton acceptButton, RecyclerView fontList, LinearLayout header,
            RecyclerView colorList, EditText textInput) {
        this.root = root;
        this.acceptButton = acceptButton;
        this.colorList = colorList;
    }
}
