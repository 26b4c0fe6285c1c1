/*
 * Overrides only getBackground, so any code that reads a swatch's background gets a mutated
 * drawable it can tint for that view alone.
 */
package app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour swatch of the customize lists. Its background is its own (mutated) drawable, so that
 * the list recolouring one swatch does not recolour every swatch made from the same resource.
 */
public class SwatchView extends View {
    public SwatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Drawable getBackground() {
        Drawable background = super.getBackground();
        // mutate returns the same drawable on later calls, so repeated reads change one drawable.
        // A view with no background gives null.
        return background == null ? null : background.mutate();
    }
}
