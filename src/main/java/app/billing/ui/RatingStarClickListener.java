/*
 * Stores one star's fixed rating value on the dialog and redraws the stars; the submit listener
 * later reads this rating.
 */
package app.billing.ui;

import android.view.View;

public final class RatingStarClickListener implements View.OnClickListener {
    public final RateUsDialog host;
    public final int rating;

    public RatingStarClickListener(RateUsDialog host, int rating) {
        this.host = host;
        this.rating = rating;
    }

    @Override
    public final void onClick(View view) {
        RateUsDialog dialog = this.host;
        dialog.rating = this.rating;
        dialog.updateStars();
    }
}
