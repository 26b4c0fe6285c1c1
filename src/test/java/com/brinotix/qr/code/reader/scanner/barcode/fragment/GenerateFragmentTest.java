/*
 * Robolectric tests of GenerateFragment, opened inside MainActivity on its create tab. Choosing a
 * type button sets the static inputMode, the hint and the visible input rows. Pressing generate
 * then either shows a refusal or starts CustomizeActivity with the encoded payload and appends to
 * the created history in ListPrefs. Other tests check the preview image, which is decoded with
 * ZXing, as well as the colour picker, saving and sharing, filling fields from a picked contact,
 * and the default type on a new tab. Every action goes through click, which drains the main
 * looper, and setup resets the ListPrefs singleton and runs AsyncTask work inline.
 */
package com.brinotix.qr.code.reader.scanner.barcode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;

import app.prefs.ListPrefs;

@RunWith(RobolectricTestRunner.class)
public class GenerateFragmentTest {
    /**
     * Reassigned by every openCreateTab call, including the second call inside a test.
     */
    private MainActivity activity;
    private GenerateFragment fragment;

    @Before
    public void openCreateTab() {
        ListPrefs.instance = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // This extra makes MainActivity open directly on the generate tab instead of its default
        // tab.
        Intent createTab = new Intent().putExtra(MainActivity.EXTRA_NAVIGATE_FROM_CHOOSER, "EXTRA_NAVIGATE_FROM_CHOOSER_GENERATE");
        activity = Robolectric.buildActivity(MainActivity.class, createTab).setup().get();
        // The fragment is registered under the tab constant as a string tag.
        fragment = (GenerateFragment) activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(MainActivity.TAB_GENERATE));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks the id up in the whole activity tree, then drains the looper so any work the click
     * posted has run.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Fills the first texts.length input fields in order and leaves the rest untouched; more than
     * four texts throws ArrayIndexOutOfBoundsException.
     */
    private void type(String... texts) {
        EditText[] inputs = {fragment.binding.inputText, fragment.binding.inputText2, fragment.binding.inputText3, fragment.binding.inputText4};
        for (int i = 0; i < texts.length; i++) inputs[i].setText(texts[i]);
    }

    private List<String> created() {
        return ListPrefs.getInstance(activity).getList("result_list_of_created");
    }

    /**
     * Assumes the preview holds a BitmapDrawable; it fails with a cast or null error if no code
     * was generated.
     */
    private Bitmap preview() {
        return ((BitmapDrawable) fragment.binding.outputBitmap.getDrawable()).getBitmap();
    }

    /**
     * Converts the ARGB pixels to luminance, binarises them and lets ZXing try every supported
     * format; it throws if no code is found.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void eachTypeShowsItsFieldsAndItsPayloadReachesCustomizeAndTheCreatedHistory() {
        // Each row holds: the type button, the expected inputMode, the hint of the first field,
        // the number of visible input rows, the typed values, and the expected payload. For the
        // contact row the fields are typed as name, phone, address, e-mail, but the vCard lists
        // EMAIL before ADR. For the barcode row "000123" is sent as "123".
        Object[][] types = {
                {R.id.text_btn, 0, R.string.type_here_text, 1, new String[]{"hello"}, "hello"},
                {R.id.contact_btn, 1, R.string.type_here_name, 4, new String[]{"Ann", "+15551234", "1 Main St", "ann@example.com"},
                        "BEGIN:VCARD\nVERSION:3.0\nN:Ann\nTEL:+15551234\nEMAIL:ann@example.com\nADR:1 Main St\nEND:VCARD"},
                {R.id.url_btn, 2, R.string.type_here_url, 1, new String[]{"example.com"}, "http://example.com"},
                {R.id.email_btn, 3, R.string.type_here_email, 3, new String[]{"bob@example.com", "Hi", "Body"},
                        "MATMSG:TO:bob@example.com;SUB:Hi;BODY:Body;;"},
                {R.id.wifi_btn, 4, R.string.type_here_wifi_ssid, 2, new String[]{"Home", "secret"}, "WIFI:S:Home;T:WPA;P:secret;;"},
                {R.id.sms_btn, 6, R.string.type_here_sms_phone_number, 2, new String[]{"+15551234", "Hello"}, "SMSTO:+15551234:Hello"},
                {R.id.barcode_btn, 5, R.string.type_here_barcode, 1, new String[]{"000123"}, "123"},
        };
        // All types are exercised in one fragment, so every generate appends one entry and the
        // newest entry is always the last one.
        for (Object[] t : types) {
            click((Integer) t[0]);
            assertEquals(t[1], GenerateFragment.inputMode);
            assertEquals(activity.getString((Integer) t[2]), fragment.binding.inputText.getHint().toString());
            View[] rows = {fragment.binding.inputLayout, fragment.binding.inputLayout2, fragment.binding.inputLayout3, fragment.binding.inputLayout4};
            // With a count of 2, the first two rows must be visible and the last two must not be.
            for (int i = 0; i < rows.length; i++) assertEquals(i < (Integer) t[3], rows[i].getVisibility() == View.VISIBLE);
            // The pressed type button must carry the round background.
            assertEquals(R.drawable.round, shadowOf(activity.findViewById((Integer) t[0]).getBackground()).getCreatedFromResId());
            String[] inputs = (String[]) t[4];
            type(inputs);

            click(R.id.generate_btn);

            Intent customize = shadowOf(activity).getNextStartedActivity();
            assertEquals(CustomizeActivity.class.getName(), customize.getComponent().getClassName());
            assertEquals(t[5], customize.getStringExtra("data"));
            assertEquals(t[1].equals(5), customize.getBooleanExtra("barcode", false));
            // The history keeps the barcode input as typed, with a "barcode:" prefix
            // ("barcode:000123"), while CustomizeActivity receives the shortened payload.
            assertEquals(t[1].equals(5) ? "barcode:" + inputs[0] : t[5], created().get(created().size() - 1));
        }
        // The date list grows in step with the result list: one entry for each of the seven
        // generates.
        assertEquals(types.length, ListPrefs.getInstance(activity).getList("date_list_of_created").size());
    }

    @Test
    public void theWifiSecurityChoiceShowsThePasswordOnlyForWpaAndWep() {
        click(R.id.wifi_btn);
        // Choosing position 2 without animation must hide the password row, and the payload then
        // has no T: field and an empty P:.
        fragment.binding.wifiType.setSelection(2, false);
        idle();
        assertEquals(View.GONE, fragment.binding.inputLayout2.getVisibility());
        type("Cafe");
        click(R.id.generate_btn);
        assertEquals("WIFI:S:Cafe;P:;;", shadowOf(activity).getNextStartedActivity().getStringExtra("data"));
    }

    @Test
    public void refusedInputShowsItsMessageAndCreatesNothing() {
        click(R.id.text_btn);
        // 81 characters are refused with the too_long_barcode dialog, whose positive button then
        // shows the same text as a toast.
        type("x".repeat(81));
        click(R.id.generate_btn);
        AlertDialog tooLong = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.too_long_barcode), shadowOf(tooLong).getMessage().toString());
        tooLong.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.too_long_barcode), ShadowToast.getTextOfLatestToast());

        // Each row holds a type button, its inputs and the expected toast: an e-mail without an
        // address form, a phone number without a leading +, a contact with a bad e-mail, and a
        // barcode with a letter.
        Object[][] refusals = {
                {R.id.email_btn, new String[]{"not-an-address", "Hi", "Body"}, "Please enter a valid e-mail!"},
                {R.id.sms_btn, new String[]{"5551234", "Hello"}, "Please enter a valid phone number!"},
                {R.id.contact_btn, new String[]{"Ann", "+15551234", "1 Main St", "nobody"}, "Please enter a valid e-mail!"},
                {R.id.barcode_btn, new String[]{"12a4"}, activity.getString(R.string.filed_must_contain_numbers_only)},
        };
        for (Object[] r : refusals) {
            click((Integer) r[0]);
            type((String[]) r[1]);
            click(R.id.generate_btn);
            assertEquals(r[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the refusals may start an activity or add a history entry.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(created().isEmpty());
    }

    @Test
    public void thePreviewHoldsTheCodeWithItsActions() throws Exception {
        // The save action stays hidden until a code has been generated.
        assertEquals(View.GONE, fragment.binding.save.getVisibility());
        click(R.id.text_btn);
        type("preview me");
        click(R.id.generate_btn);
        assertEquals("preview me", decode(preview()));
        assertEquals(View.VISIBLE, fragment.binding.save.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.share.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.color.getVisibility());

        click(R.id.barcode_btn);
        type("4006381333931");
        click(R.id.generate_btn);
        assertEquals("4006381333931", decode(preview()));
        // A barcode preview is drawn 640 pixels high.
        assertEquals(640, preview().getHeight());
    }

    /**
     * Adds every view of the given type to into, in pre-order tree order.
     */
    private static void collect(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, into);
        }
    }

    @Test
    public void theColourPickerRecoloursTheCode() throws Exception {
        click(R.id.text_btn);
        type("colour me");
        click(R.id.generate_btn);

        click(R.id.color);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        List<View> sliders = new java.util.ArrayList<>();
        collect(picker.getWindow().getDecorView(), SeekBar.class, sliders);
        int[] rgb = {200, 30, 60};
        // The first three sliders in tree order are taken as red, green and blue, and the first
        // button as the confirm button.
        for (int i = 0; i < 3; i++) ((SeekBar) sliders.get(i)).setProgress(rgb[i]);
        List<View> buttons = new java.util.ArrayList<>();
        collect(picker.getWindow().getDecorView(), Button.class, buttons);
        buttons.get(0).performClick();
        idle();

        assertFalse(picker.isShowing());
        assertEquals("colour me", decode(preview()));
        // The first non-white sampled pixel must carry exactly the chosen colour.
        assertEquals(Color.rgb(200, 30, 60), firstColoured(preview()));
    }

    /**
     * Samples every fourth pixel, row by row, and returns the first one that is not white, or
     * white if every sample is white.
     */
    private static int firstColoured(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y += 4)
            for (int x = 0; x < bitmap.getWidth(); x += 4)
                if (bitmap.getPixel(x, y) != Color.WHITE) return bitmap.getPixel(x, y);
        return Color.WHITE;
    }

    @Test
    public void saveWritesTheImageWithItsTextAndShareHandsItOn() throws Exception {
        // FileProvider keeps the roots it read, under an earlier test's data directory, in a static map.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection needs access turned on before the cache can be
        // cleared.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        click(R.id.text_btn);
        type("keep me");
        click(R.id.generate_btn);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The next insert gets id 1, so the image URI the save creates ends in /1 and its bytes
        // are written to the registered stream.
        resolver.setNextDatabaseIdForInserts(1);
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);

        click(R.id.save);
        Bitmap withText = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        // The saved PNG must be taller than it is wide and still decode to the typed text.
        assertTrue(withText.getHeight() > withText.getWidth());
        assertEquals("keep me", decode(withText));
        assertEquals("image/png", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));

        click(R.id.share);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("keep me", decode(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(shared))));
        // Sharing must leave MainActivity's static isSharing flag set.
        assertTrue(MainActivity.isSharing);
    }

    @Test
    public void aPickedContactFillsNameAndNumber() {
        // A fake contacts provider: the phone query returns a number only for the selection
        // "contact_id = 7" and an empty cursor for anything else, while every other URI returns a
        // single contact with id 7, a phone flag of "1" and the name "Ann Lee".
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                    MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
                    if ("contact_id = 7".equals(selection)) phones.addRow(new Object[]{"+15550007"});
                    return phones;
                }
                MatrixCursor contact = new MatrixCursor(new String[]{"_id", "has_phone_number", "display_name"});
                contact.addRow(new Object[]{7, "1", "Ann Lee"});
                return contact;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        click(R.id.contact_btn);
        assertEquals(View.VISIBLE, fragment.binding.contactChooseBtn.getVisibility());

        click(R.id.contact_choose_btn);
        // Choosing a contact must first ask for READ_CONTACTS before any pick intent is sent.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The permission result is fed back with request code 445 and 0, which is
        // PackageManager.PERMISSION_GRANTED; the pick intent is started only after this.
        activity.onRequestPermissionsResult(445, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{0});
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // -1 is Activity.RESULT_OK; the returned data points at contact 7, whose name and phone
        // number must then fill the first two fields.
        shadowOf(activity).receiveResult(pick, -1, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));

        assertEquals("Ann Lee", fragment.binding.inputText.getText().toString());
        assertEquals("+15550007", fragment.binding.inputText2.getText().toString());
    }

    @Test
    public void aNewCreateTabMakesABarcodeWhateverTypeWasPickedBefore() {
        // inputMode is static and would survive the new activity, yet the fresh tab below must
        // still generate a barcode.
        click(R.id.sms_btn);
        openCreateTab();
        type("000123");
        click(R.id.generate_btn);
        Intent customize = shadowOf(activity).getNextStartedActivity();
        assertEquals("123", customize.getStringExtra("data"));
        assertTrue(customize.getBooleanExtra("barcode", false));
    }
}
