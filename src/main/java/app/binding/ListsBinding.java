package app.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds three lists inside one frame; all four fields are set in the constructor.
 */
public final class ListsBinding {
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final FrameLayout root;

    public ListsBinding(FrameLayout root, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList) {
        this.root = root;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }
}
