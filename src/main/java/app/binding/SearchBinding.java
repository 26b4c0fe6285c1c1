package app.binding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps only the clear button and result list besides root.
 */
public final class SearchBinding {
    public final ImageButton clearButton;
    public final ConstraintLayout root;
    public final RecyclerView resultList;

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The suggestionList, header and searchField views are accepted but not stored.
     */
    public SearchBinding(ConstraintLayout root, ImageButton clearButton, RecyclerView suggestionList, LinearLayout header,
            RecyclerView resultList, EditText searchField) {
        this.root = root;
        this.clearButton = clearButton;
        this.resultList = resultList;
    }
}
