package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps root, cancel, content layout, confirm button and star row.
 */
public final class DialogBinding {
    public final ConstraintLayout contentLayout;
    public final Button confirmButton;
    public final LinearLayout starRow;
    public final TextView cancelButton;
    public final ConstraintLayout root;

    /**
     * Fourteen views are passed; the rest, including the images and the five stars, are dropped
     * after construction and cannot be read back.
     */
    public DialogBinding(ConstraintLayout root, TextView cancelButton, ImageView catRate, ImageView closeRate,
            ConstraintLayout contentLayout, Button confirmButton, LinearLayout starRow, TextView soundName1,
            ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5,
            TextView textView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.starRow = starRow;
    }
}
