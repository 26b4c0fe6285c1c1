/*
 * Shared touch listener that returns true for every event, consuming each touch so the view's own
 * touch handling never runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class ResultConsumeTouchListener implements View.OnTouchListener {

    public static final ResultConsumeTouchListener instance = new ResultConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
