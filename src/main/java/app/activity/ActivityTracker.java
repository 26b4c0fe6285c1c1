/*
 * Holds a static String-to-String map shared process-wide, plus one mutable Activity reference per
 * instance.
 */
package app.activity;

import android.app.Activity;

import java.util.HashMap;

public final class ActivityTracker {
    public static final HashMap<String, String> names;

    public Activity activity;

    static {
        names = new HashMap<>();
    }
}
