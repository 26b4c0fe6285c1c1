/*
 * Stores six views of a detail screen as final fields, set once by a thirteen-argument
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailBinding {
    public final LinearLayout header;
    public final ImageView icon;
    public final TextView titleText;
    public final ConstraintLayout root;
    public final TextView bodyText;
    public final View divider;

    /**
     * Seven of the thirteen arguments are not stored; several arguments share a type, so a swapped
     * argument still compiles and can only be caught by checking positions.
     */
    public DetailBinding(ConstraintLayout root, LinearLayout actionBar, ImageView icon, ConstraintLayout iconRoot,
            ImageView iconForeground, ImageView iconBackground, LinearLayout textRow, LinearLayout detailList,
            LinearLayout header, TextView titleText, TextView bodyText, TextView detailText, View divider) {
        this.root = root;
        this.header = actionBar;
        this.icon = icon;
        this.titleText = bodyText;
        this.bodyText = detailText;
        this.divider = divider;
    }
}
