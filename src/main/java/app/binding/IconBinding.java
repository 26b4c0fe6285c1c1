/*
 * Keeps only the root and icon of an icon layout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconBinding {
    public final ImageView icon;
    public final ConstraintLayout root;

    /**
     * Background, container and row are accepted but dropped after construction.
     */
    public IconBinding(ConstraintLayout root, ImageView background, ImageView icon, ConstraintLayout container,
            LinearLayout row) {
        this.root = root;
        this.icon = icon;
    }
}
