/*
 * Turns stored code texts into ZXing parsed results and acts on them through Android intents.
 * parse feeds export, which picks a share, save, search or open intent and starts it, catching the
 * case where no app takes it. saveIntent either builds a contacts or calendar insert intent, or
 * writes a text file itself and returns null. saveImage shares a PNG from the cache through the
 * FileProvider, while saveImageWithText and saveBitmap hand a PNG to writePicture, which inserts
 * it into MediaStore. Every failure goes through logError, which logs and shows a toast.
 */
package app.util;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's helper for scanned and created code texts: messages, logs, what a text holds, and the
 * actions on it.
 */
public final class CodeUtils {
    private static final String TAG = "CodeUtils";
    private static final String BARCODE_PREFIX = "barcode:";
    /**
     * Any action value other than SEARCH, SAVE or SHARE opens the result, so 0 names that
     * fallback.
     */
    public static final int ACTION_OPEN = 0;
    public static final int ACTION_SEARCH = 1;
    public static final int ACTION_SAVE = 2;
    public static final int ACTION_SHARE = 3;

    private CodeUtils() {
    }

    /** A stored code's kind (link, phone, Wi-Fi...) and its text as shown; a "barcode:" entry is text. */
    public static final class ParsedCode {
        public final ParsedResult result;
        public final ParsedResultType type;
        public final String content;

        ParsedCode(ParsedResult result) {
            this.result = result;
            this.type = result.getType();
            this.content = result.getDisplayResult();
        }
    }

    /**
     * Reads a stored code text (a plain scan, a vCard, a URL, MATMSG, WIFI:, SMSTO:, or a created
     * barcode marked "barcode:") into its kind and the text a reader is shown.
     */
    public static ParsedCode parse(String text) {
        // Example: "barcode:12345" becomes raw "12345" tagged CODE_128, while any other text keeps
        // its whole form tagged QR_CODE. ResultParser then picks the kind from the text and that
        // tag. A null text throws here.
        boolean barcode = text.startsWith(BARCODE_PREFIX);
        String raw = barcode ? text.substring(BARCODE_PREFIX.length()) : text;
        return new ParsedCode(ResultParser.parseResult(
                new Result(raw, null, null, barcode ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE)));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    /**
     * Logs under the fixed tag "tagDataError" rather than TAG, then shows the same text as a short
     * toast.
     */
    public static void logError(Context context, String message) {
        Log.e("tagDataError", message);
        showToast(context, message);
    }

    /**
     * Writes the text of the history entry that is being opened to the log.
     */
    public static void logResult(String text) {
        Log.d(TAG, "open result: " + text);
    }

    /**
     * Acts on a result: opens it as its kind says (link, call, mail, message, map, contact, Wi-Fi
     * settings; plain text is searched), searches the web for it, saves it (a contact or an event
     * to its app, anything else to a text file), or shares its text.
     */
    public static void export(Activity activity, String text, String content, ParsedResultType type, int action) {
        // The kind comes from parsing content, while text is what gets shared, searched or saved.
        ParsedResult result = parse(content).result;
        Intent intent;
        if (action == ACTION_SHARE) {
            // Wrapped in a chooser with no title, so the user picks the receiving app each time.
            intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text), null);
        } else if (action == ACTION_SAVE) {
            intent = saveIntent(activity, text, result);
            // A null intent means saveIntent has already written a text file and reported it, so
            // there is nothing left to start.
            if (intent == null) return;
        } else if (action == ACTION_SEARCH) {
            intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, text);
        } else {
            intent = openIntent(result, text);
        }
        try {
            // ActivityNotFoundException is a RuntimeException, so a device with no app for the
            // intent ends in a toast instead of a crash.
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            logError(activity, "No app can do this");
        }
    }

    private static Intent openIntent(ParsedResult result, String text) {
        // Each case casts to the ZXing result class for that type, so the cases must stay in step
        // with the types ResultParser produces.
        switch (result.getType()) {
            case URI:
                return new Intent(Intent.ACTION_VIEW, Uri.parse(((URIParsedResult) result).getURI()));
            case TEL:
                return new Intent(Intent.ACTION_DIAL, Uri.parse(((TelParsedResult) result).getTelURI()));
            case EMAIL_ADDRESS:
                EmailAddressParsedResult mail = (EmailAddressParsedResult) result;
                String[] to = mail.getTos();
                // With no recipient the URI is a bare "mailto:", so the mail app opens with the
                // subject and body but an empty To field.
                return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to == null || to.length == 0 ? "" : to[0])))
                        .putExtra(Intent.EXTRA_SUBJECT, mail.getSubject()).putExtra(Intent.EXTRA_TEXT, mail.getBody());
            case SMS:
                SMSParsedResult sms = (SMSParsedResult) result;
                // Only the first number is addressed; the body goes in the "sms_body" extra that
                // messaging apps read.
                return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sms.getNumbers()[0]))
                        .putExtra("sms_body", sms.getBody());
            case GEO:
                return new Intent(Intent.ACTION_VIEW, Uri.parse(((GeoParsedResult) result).getGeoURI()));
            case WIFI:
                // Opens only the system Wi-Fi settings screen; the code's network name and
                // password are not passed on.
                return new Intent(Settings.ACTION_WIFI_SETTINGS);
            case ADDRESSBOOK:
            case CALENDAR:
                // Contacts and events open their insert screens. saveIntent does not touch
                // activity on these two branches, so null is passed.
                return saveIntent(null, text, result);
            default:
                // Any other kind, plain text included, falls back to a web search for the text.
                return new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, text);
        }
    }

    private static Intent saveIntent(Activity activity, String text, ParsedResult result) {
        // Each field gets only its first value through putFirst, so a vCard with two phone numbers
        // saves just the first.
        if (result instanceof AddressBookParsedResult) {
            AddressBookParsedResult contact = (AddressBookParsedResult) result;
            Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            putFirst(intent, ContactsContract.Intents.Insert.NAME, contact.getNames());
            putFirst(intent, ContactsContract.Intents.Insert.PHONE, contact.getPhoneNumbers());
            putFirst(intent, ContactsContract.Intents.Insert.EMAIL, contact.getEmails());
            putFirst(intent, ContactsContract.Intents.Insert.POSTAL, contact.getAddresses());
            return intent;
        }
        if (result instanceof CalendarParsedResult) {
            CalendarParsedResult event = (CalendarParsedResult) result;
            // Inserts through the calendar provider's events URI, with extras under their string
            // names. Begin and end are ZXing's timestamps, in milliseconds.
            return new Intent(Intent.ACTION_INSERT, Uri.parse("content://com.android.calendar/events"))
                    .putExtra("title", event.getSummary()).putExtra("beginTime", event.getStartTimestamp())
                    .putExtra("endTime", event.getEndTimestamp()).putExtra("eventLocation", event.getLocation())
                    .putExtra("description", event.getDescription());
        }
        // Any other kind is written in UTF-8 to the app's own external Documents folder, named qr_
        // followed by the current milliseconds and .txt.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qr_" + System.currentTimeMillis() + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            showToast(activity, activity.getString(R.string.result_saved_to, file.getPath()));
        } catch (IOException e) {
            logError(activity, e.getMessage());
        }
        // Returns null whether the write succeeded or threw IOException, so export starts nothing
        // for these kinds.
        return null;
    }

    /** Shares the code image (a PNG in the cache, handed out by the app's FileProvider). */
    public static void saveImage(Activity activity, Bitmap bitmap) {
        // Always the same file, so each share overwrites the previous image. mkdirs comes first
        // because FileOutputStream does not create missing folders.
        File file = new File(activity.getCacheDir(), "shared/qr_code.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            logError(activity, e.getMessage());
            return;
        }
        // The authority is the package name plus ".fileprovider". It must match the provider
        // declared for the app, whose paths must cover this cache folder, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        // The read-permission flag lets the chosen app open the content URI, which it could not
        // read otherwise.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null));
    }

    /** Saves the code image with its text below it to Pictures/QR_Barcode_scanner. */
    public static void saveImageWithText(Activity activity, String text, Bitmap bitmap) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size is a twentieth of the width and the added band twice that. For example, a 400
        // px wide code gets 20 px text in a 40 px band, starting at x 10 with its baseline 26 px
        // below the code.
        paint.setTextSize(bitmap.getWidth() / 20f);
        int textHeight = (int) (paint.getTextSize() * 2);
        Bitmap image = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // White goes first because a new ARGB_8888 bitmap is transparent, and the text band would
        // otherwise have no background.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // drawText draws a single line with no wrapping, so text wider than the image is cut off
        // at the right edge.
        canvas.drawText(text, paint.getTextSize() / 2, bitmap.getHeight() + paint.getTextSize() * 1.3f, paint);
        writePicture(activity, "qr_" + System.currentTimeMillis(), image);
    }

    /** Saves a code image as a PNG named name to Pictures/QR_Barcode_scanner, then closes the screen. */
    public static void saveBitmap(Activity activity, String name, Bitmap bitmap) {
        // The screen closes only after a successful write; on failure it stays open and shows the
        // error toast.
        if (writePicture(activity, name, bitmap)) activity.finish();
    }

    private static boolean writePicture(Activity activity, String imageName, Bitmap image) {
        String name = imageName + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        File file = null;
        // From Android 10 (Q), MediaStore places the image by RELATIVE_PATH. Before that the full
        // path goes into DATA, and its folder is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/QR_Barcode_scanner");
        } else {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "QR_Barcode_scanner/" + name);
            file.getParentFile().mkdirs();
            values.put(MediaStore.Images.Media.DATA, file.getPath());
        }
        // insert can return null. The try then holds a null resource, which is allowed, and the
        // null check sends it down the IOException path, returning false.
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = uri == null ? null : activity.getContentResolver().openOutputStream(uri)) {
            if (out == null) throw new IOException("No place for the image");
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The toast shows the file path on older Android and the content URI from Q on.
            showToast(activity, activity.getString(R.string.result_saved_to, file == null ? uri.toString() : file.getPath()));
            return true;
        } catch (IOException e) {
            logError(activity, e.getMessage());
            return false;
        }
    }

    private static void putFirst(Intent intent, String key, String[] values) {
        // A null or empty array adds no extra, so that field stays blank on the insert screen.
        if (values != null && values.length > 0) intent.putExtra(key, values[0]);
    }
}
