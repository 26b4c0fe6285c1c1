/*
 * Holds the scan tab's views as passed in by the caller: the root, the two FrameLayouts, the
 * action button and the gallery, flash, share and pause icons.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the scan screen's views; every field is final and set once.
 */
public final class ScanBinding {
    public final ImageView flashIcon;
    public final Button actionButton;
    public final ImageView pauseIcon;
    public final FrameLayout container;
    public final ConstraintLayout root;
    public final FrameLayout frame;
    public final ImageView galleryIcon;
    public final ImageView shareIcon;

    /**
     * The actionRow view is accepted but not stored. Several ImageView parameters sit next to each
     * other, so swapping two of them compiles but binds the wrong icon.
     */
    public ScanBinding(ConstraintLayout root, FrameLayout container, Button actionButton, ImageView galleryIcon,
            FrameLayout frame, ImageView flashIcon, ImageView shareIcon, ImageView pauseIcon, LinearLayout actionRow) {
        // Each stored field takes the argument at the same position. container and frame are both
        // FrameLayouts, so their order matters as much as the icons' order does.
        this.root = root;
        this.container = container;
        this.actionButton = actionButton;
        this.galleryIcon = galleryIcon;
        this.frame = frame;
        this.flashIcon = flashIcon;
        this.shareIcon = shareIcon;
        this.pauseIcon = pauseIcon;
    }
}
