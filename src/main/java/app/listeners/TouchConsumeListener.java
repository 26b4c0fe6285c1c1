/*
 * One shared, stateless listener that swallows touches on the view it is attached to.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event.
public final class TouchConsumeListener implements android.view.View.OnTouchListener {
    public static final TouchConsumeListener INSTANCE = new TouchConsumeListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true marks each event as handled, so the view's own touch and click handling
        // never sees it.
        return true;
    }
}
