/*
 * Static holder for the private SharedPreferences file "app_prefs". init must run before
 * setLastFeedbackTime, because prefs stays null until it does. The class also carries a keyboard
 * helper.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The app's own preferences: the first-run flag and the time of the last feedback sent.
 */
public final class AppPrefs {
    public static SharedPreferences prefs;

    public static void init(Context context) {
        // The application context is used so that the static field never holds on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void setLastFeedbackTime(long time) {
        prefs.edit().putLong("time_last_sending_feedback", time).apply();
    }

    /**
     * Hides the soft keyboard before the feedback screen closes.
     */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, a new View stands in so that getWindowToken has a receiver.
            // That view is not attached, so its token is null.
            focus = new View(activity);
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
