package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds toolbar views; every field is final and set once.
 */
public final class ToolbarBinding {
    public final ImageView backIcon;
    public final Button actionButton;
    public final ImageView closeIcon;
    public final FrameLayout container;
    public final ConstraintLayout root;
    public final FrameLayout frame;
    public final ImageView menuIcon;
    public final ImageView shareIcon;

    /**
     * The actionRow view is accepted but not stored. Several ImageView parameters sit next to each
     * other, so swapping two of them compiles but binds the wrong icon.
     */
    public ToolbarBinding(ConstraintLayout root, FrameLayout container, Button actionButton, ImageView menuIcon,
            FrameLayout frame, ImageView backIcon, ImageView shareIcon, ImageView closeIcon, LinearLayout actionRow) {
        this.root = root;
        this.container = container;
        this.actionButton = actionButton;
        this.menuIcon = menuIcon;
        this.frame = frame;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.closeIcon = closeIcon;
    }
}
