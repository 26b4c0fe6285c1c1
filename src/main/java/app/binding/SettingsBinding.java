package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the container, three rows and four switches of the settings screen.
 */
public final class SettingsBinding {
    public final FrameLayout container;
    public final Switch fourthSwitch;
    public final LinearLayout firstRow;
    public final Switch firstSwitch;
    public final LinearLayout secondRow;
    public final Switch secondSwitch;
    public final Switch thirdSwitch;
    public final ConstraintLayout root;
    public final LinearLayout thirdRow;

    /**
     * Most passed views are dropped after construction. The four switches come last in the order
     * first, second, third, fourth, and that positional order must be kept, since all share one
     * type and a swap still compiles.
     */
    public SettingsBinding(ConstraintLayout root, FrameLayout container, LinearLayout firstRow, ImageView alertIcon,
            TextView alertText, LinearLayout alertRow, TextView bodyText, LinearLayout bodyPanel, TextView badgeText,
            ConstraintLayout badgeRow, ImageView badgeDot, LinearLayout contentPanel, TextView footerText,
            ScrollView footerScroll, LinearLayout thirdRow, TextView thirdParagraph, ImageView topIcon, Switch firstSwitch,
            Switch secondSwitch, Switch thirdSwitch, Switch fourthSwitch) {
        this.root = root;
        this.container = container;
        this.firstRow = firstRow;
        this.secondRow = contentPanel;
        this.thirdRow = thirdRow;
        this.fourthSwitch = fourthSwitch;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
    }
}
