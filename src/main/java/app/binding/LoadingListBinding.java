/*
 * Holds a frame root with a progress bar and a list, all set once in the constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingListBinding {
    public final RecyclerView list;
    public final ProgressBar progress;
    public final FrameLayout root;

    /**
     * Progress comes before list in the arguments.
     */
    public LoadingListBinding(FrameLayout root, ProgressBar progress, RecyclerView list) {
        this.root = root;
        this.progress = progress;
        this.list = list;
    }
}
