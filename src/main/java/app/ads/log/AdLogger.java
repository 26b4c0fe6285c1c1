/*
 * Routes the ad layer's messages to the Android log under one tag. The info, action, event, show,
 * values, all and debug forms all funnel into the two log overloads and differ only in which
 * arguments they pass on. error writes at error level instead. logError is the only form with an
 * effect beyond logging, and that effect happens only once AdGlobals.instance is set.
 */
package app.ads.log;

import android.util.Log;

import com.google.android.gms.ads.AdError;

import app.ads.AdType;
import app.storage.PrefUtils;
import app.supremo.ads.AdGlobals;

import java.util.Arrays;

/**
 * The ad layer's log. Every form writes one debug line "message [type] values"; a load error is
 * also counted by its code in the ad storage, which Reporter sends after the next build.
 */
public final class AdLogger {
    public static final String TAG = "SupremoAds";

    private AdLogger() {
    }

    public static void log(String message, AdType type, String... values) {
        // Example: log("loaded", INTERSTITIAL, "home", "id1") writes "loaded [INTERSTITIAL] home
        // id1"; with no values the line ends in a space after the bracket.
        Log.d(TAG, message + " [" + type + "] " + String.join(" ", Arrays.asList(values)));
    }

    public static void log(String tag, String message) {
        Log.d(TAG, tag + " " + message);
    }

    public static void logError(String message, AdType type, String key, String id, AdError error) {
        // The error goes through valueOf, so a null error logs the word null and is not counted
        // below.
        log(message, type, key, id, String.valueOf(error));
        AdGlobals globals = AdGlobals.instance;
        if (globals != null && error != null) {
            // The counter key is the error code as text; for example, code 3 is counted under "3".
            new PrefUtils(globals.context).countException(String.valueOf(error.getCode()));
        }
    }

    public static void logInfo(String message, AdType type, String key, String id) {
        log(message, type, key, id);
    }

    public static void logAction(String message, AdType type, String key, String id) {
        log(message, type, key, id);
    }

    public static void logEvent(String message, AdType type, String key, String id) {
        log(message, type, key, id);
    }

    public static void logShow(String message, AdType type, String key) {
        log(message, type, key);
    }

    public static void logValues(String message, AdType type, String... values) {
        log(message, type, values);
    }

    public static void logAll(String message, AdType type, String... values) {
        log(message, type, values);
    }

    public static void logDebug(String tag, String message) {
        log(tag, message);
    }

    public static void error(String message, AdType type) {
        Log.e(TAG, message + " [" + type + "]");
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }
}
