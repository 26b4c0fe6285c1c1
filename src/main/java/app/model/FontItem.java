/*
 * Immutable pair of a Typeface and a name, built by TextEditFragment for its font grid.
 */
package app.model;

import android.graphics.Typeface;

public class FontItem {
    public final String name;
    public final Typeface typeface;

    public FontItem(Typeface typeface, String name) {
        this.name = name;
        this.typeface = typeface;
    }
}
