/*
 * Holds seventeen views of the home layout as final public fields, assigned once in the
 * constructor and never changed afterwards.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class HomeBinding {
    public final ConstraintLayout root;
    public final LinearLayout actions;
    public final FrameLayout bottomContainer;
    public final LinearLayout content;
    public final ImageView emptyIcon;
    public final LinearLayout extras;
    public final LinearLayout footer;
    public final FrameLayout footerContainer;
    public final ImageView icon;
    public final RecyclerView list;
    public final ImageView badge;
    public final LinearLayout panel;
    public final FrameLayout overlayContainer;
    public final LinearLayout row;
    public final TextView subtitle;
    public final TextView title;
    public final FrameLayout topContainer;

    /**
     * Twenty views are passed and seventeen kept; label, progress and actionButton are accepted
     * but not stored. Argument order differs from field order, and with four FrameLayouts, six
     * LinearLayouts and three ImageViews among the arguments, a positional swap still compiles, so
     * callers must match this exact sequence.
     */
    public HomeBinding(ConstraintLayout root, ImageView emptyIcon, TextView subtitle, FrameLayout bottomContainer,
            FrameLayout footerContainer, LinearLayout actions, RecyclerView list, ImageView icon, LinearLayout content,
            TextView label, FrameLayout overlayContainer, FrameLayout topContainer, LinearLayout extras,
            LinearLayout footer, ProgressBar progress, ImageView badge, ImageButton actionButton, LinearLayout panel,
            LinearLayout row, TextView title) {
        // Each stored field takes the argument of the same name, so only the three dropped
        // arguments have no field.
        this.root = root;
        this.actions = actions;
        this.bottomContainer = bottomContainer;
        this.content = content;
        this.emptyIcon = emptyIcon;
        this.extras = extras;
        this.footer = footer;
        this.footerContainer = footerContainer;
        this.icon = icon;
        this.list = list;
        this.badge = badge;
        this.panel = panel;
        this.overlayContainer = overlayContainer;
        this.row = row;
        this.subtitle = subtitle;
        this.title = title;
        this.topContainer = topContainer;
    }
}
