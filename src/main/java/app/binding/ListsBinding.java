/*
 * Wraps a frame holding three RecyclerViews and exposes each list under two field names.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListsBinding {
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final FrameLayout root;
    /** The lists under the names of their views: gradient_colors, images, solid_colors_recycler_view. */
    public final RecyclerView gradientColors;
    public final RecyclerView images;
    public final RecyclerView solidColorsRecyclerView;

    /**
     * The three lists share one type, so only their position tells them apart.
     */
    public ListsBinding(FrameLayout root, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList) {
        this.root = root;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        // The alias fields point to the very same objects, so each pair such as firstList and
        // gradientColors is equal by reference.
        this.gradientColors = firstList;
        this.images = secondList;
        this.solidColorsRecyclerView = thirdList;
    }
}
