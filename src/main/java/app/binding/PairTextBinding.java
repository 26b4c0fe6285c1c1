/*
 * Holds two text views with no root view, in first-then-second order.
 */
package app.binding;

import android.widget.TextView;

public final class PairTextBinding {
    public final TextView first;
    public final TextView second;

    public PairTextBinding(TextView first, TextView second) {
        this.first = first;
        this.second = second;
    }
}
