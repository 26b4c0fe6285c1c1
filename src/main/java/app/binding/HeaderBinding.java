package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps logo, subtitle and title.
 */
public final class HeaderBinding {
    public final ImageView logo;
    public final TextView subtitle;
    public final TextView title;
    public final ConstraintLayout root;

    /**
     * The separator view is accepted but not stored; arguments are positional, so the three
     * TextViews must arrive in this order.
     */
    public HeaderBinding(ConstraintLayout root, ImageView logo, TextView subtitle, TextView separator,
            TextView title) {
        this.root = root;
        this.logo = logo;
        this.subtitle = subtitle;
        this.title = title;
    }
}
