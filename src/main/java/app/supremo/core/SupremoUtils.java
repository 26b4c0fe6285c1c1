/*
 * Static helpers for prefixed log tags and level-gated logging, argument checks, image-source
 * tests, interleaving two strings, and showing an interstitial through SupremoAds. Every logging
 * helper builds the tag with getTag and asks Log.isLoggable before formatting, so the format work
 * is skipped when that level is off for the tag.
 */
package app.supremo.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import ads.interstitial.loader.InterPresenter;

import app.supremo.ads.SupremoAds;



import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.List;

public final class SupremoUtils {
    /**
     * Builds the log tag; before API 26 tags are limited to 23 characters.
     */
    public static String getTag(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String prefixed = "TRuntime." + tag;
            // "TRuntime." takes 9 characters, so tags longer than 14 are cut; e.g. a 20-character
            // tag gives 29 characters, trimmed to 23.
            return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
        }
        return "TRuntime." + tag;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void logDebug(String tag, String format, Object arg) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void logDebugFormat(String tag, String format, Object... args) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, args));
        }
    }

    public static void logError(String tag, String message, Throwable e) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, e);
        }
    }

    public static void logInfo(String tag, String format, Object arg) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.INFO)) {
            Log.i(fullTag, String.format(format, arg));
        }
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isThumbnailSize(int width, int height) {
        // Integer.MIN_VALUE is excluded explicitly; otherwise e.g. 512x384 passes and 513x384
        // fails.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    public static String interleave(String from, String to) {
        // from must be as long as to or one character longer, e.g. "ace" and "bd" give "abcde",
        // while "ab" and "abc" throw.
        int len = from.length() - to.length();
        if (len < 0 || len > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder sb = new StringBuilder(from.length() + to.length());
        for (int i = 0; i < from.length(); i++) {
            sb.append(from.charAt(i));
            if (to.length() > i) {
                sb.append(to.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Uses a timeout of -1 when bit 4 of the mask is set.
     */
    public static void showWithDefaultTimeout(InterPresenter presenter, Activity activity, String key, long timeout,
            Function1 callback, int mask, Object unused) {
        // Example: mask 4 or 5 selects -1 and mask 3 keeps the given timeout; presenter must be a
        // SupremoAds instance or the cast throws ClassCastException.
        long resolvedTimeout = (mask & 4) != 0 ? -1L : timeout;
        ((SupremoAds) presenter).showInter(activity, key, resolvedTimeout, callback);
    }
}
