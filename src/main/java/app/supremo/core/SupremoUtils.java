package app.supremo.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import ads.interstitial.loader.InterPresenter;

import app.supremo.ads.SupremoAds;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import f.e.a.c.f_2;
import f.e.a.c.g_2;
import f.e.a.c.j_2;
import f.e.a.c.l_2;
import f.e.a.c.m_2;
import f.g.b.a.i.d_2;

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
        // Example: "TRuntime." plus a 20-character tag is 29 characters, so it is cut to 23.
        if (Build.VERSION.SDK_INT < 26) {
            String prefixed = "TRuntime." + tag;
            return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
        }
        return "TRuntime." + tag;
    }

    /**
     * Runs the request and follows redirect URLs from the response until no redirect is left
     * or the attempts are used up.
     */
    @SuppressWarnings("unchecked")
    public static <TInput, TResult, TException extends Throwable> TResult retry(int maxAttempts, TInput input,
            f.g.b.a.i.b<TInput, TResult, TException> function, f.g.b.a.j.b0.a<TInput, TResult> retryStrategy)
            throws TException {
        // With maxAttempts below 1 the function still runs once, with no redirect handling.
        if (maxAttempts < 1) {
            return function.a(input);
        }
        TResult result;
        do {
            result = function.a(input);
            // The casts assume input and result are d_2.a and d_2.b. Any other type fails with
            // ClassCastException.
            d_2.a request = (d_2.a) input;
            d_2.b response = (d_2.b) result;
            URL redirectUrl = response.b;
            if (redirectUrl != null) {
                logDebug("CctTransportBackend", "Following redirect to: %s", redirectUrl);
                URL newUrl = response.b;
                // The next input takes the redirect URL and keeps fields b and c of the previous
                // input.
                input = (TInput) new d_2.a(newUrl, request.b, request.c);
            } else {
                input = null;
            }
        } while (input != null && --maxAttempts >= 1);
        return result;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void logDebug(String tag, String format, Object arg) {
        String fullTag = getTag(tag);
        // Level 3 is Log.DEBUG. The message is only formatted when the tag is loggable.
        if (Log.isLoggable(fullTag, 3)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void logDebugFormat(String tag, String format, Object... args) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, 3)) {
            Log.d(fullTag, String.format(format, args));
        }
    }

    public static void logError(String tag, String message, Throwable e) {
        String fullTag = getTag(tag);
        // Level 6 is Log.ERROR.
        if (Log.isLoggable(fullTag, 6)) {
            Log.e(fullTag, message, e);
        }
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool arrayPool)
            throws IOException {
        if (stream == null) {
            return -1;
        }
        // Wrapping adds mark/reset support so parsers can rewind. The mark limit of 5242880 bytes
        // (5 MiB) bounds how far they may read before reset can fail.
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        stream.mark(5242880);
        return getOrientationInternal(parsers, new j_2(stream, arrayPool));
    }

    public static int getOrientationInternal(List<ImageHeaderParser> parsers, l_2 reader) throws IOException {
        int size = parsers.size();
        // Parsers are tried in list order, and the first result other than -1 wins. -1 means
        // unknown.
        for (int i = 0; i < size; i++) {
            int orientation = reader.a(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream stream,
            ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        stream.mark(5242880);
        return getTypeInternal(parsers, new f_2(stream));
    }

    public static ImageHeaderParser.ImageType getTypeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer buffer)
            throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getTypeInternal(parsers, new g_2(buffer));
    }

    public static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> parsers, m_2 reader)
            throws IOException {
        int size = parsers.size();
        // The first parser that reports a type other than UNKNOWN decides the result.
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = reader.a(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static void logInfo(String tag, String format, Object arg) {
        String fullTag = getTag(tag);
        // Level 4 is Log.INFO.
        if (Log.isLoggable(fullTag, 4)) {
            Log.i(fullTag, String.format(format, arg));
        }
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isThumbnailSize(int width, int height) {
        // Integer.MIN_VALUE is rejected for either side. The bounds are inclusive, so 512x384
        // counts.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * Alternates characters starting with from, which must be as long as to or one longer.
     * Example: "ace" and "bd" give "abcde".
     */
    public static String interleave(String from, String to) {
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
        // Without the 4 flag, the caller's timeout passes through unchanged.
        long resolvedTimeout = (mask & 4) != 0 ? -1L : timeout;
        ((SupremoAds) presenter).show(activity, key, resolvedTimeout, callback);
    }
}
