/*
 * Keeps the root, image frame, row and caption of a card layout as final fields.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardBinding {
    public final FrameLayout image;
    public final TextView caption;
    public final ConstraintLayout root;
    public final LinearLayout row;

    /**
     * The icon and title arguments are accepted but not stored, so they cannot be read back from
     * the binding.
     */
    public CardBinding(ConstraintLayout root, FrameLayout image, ImageView icon, LinearLayout row, TextView title,
            TextView caption) {
        this.root = root;
        this.image = image;
        this.row = row;
        this.caption = caption;
    }
}
