/*
 * Keeps the root, two star images and a rating text of a rating layout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RatingBinding {
    public final TextView ratingText;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ConstraintLayout root;

    /**
     * The background image is dropped; starOne and starTwo share a type, so their order must be
     * kept.
     */
    public RatingBinding(ConstraintLayout root, ImageView background, ImageView starOne, ImageView starTwo,
            TextView ratingText) {
        this.root = root;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.ratingText = ratingText;
    }
}
