/*
 * Robolectric tests that drive CustomizeActivity through its menus on a fixed 360x800dp screen.
 * open starts it with the shared code text and a barcode flag, openWithAds also starts the ad
 * layer, and openEditor taps a main-menu button and waits until that editor's list has laid-out
 * rows. Most checks take the preview bitmap from the binding, compare object references to tell
 * whether it was redrawn, and run ML Kit's scanner on it so the warning view can be checked
 * against whether the code really reads. Edits land in the static CustomizeActivity.customization,
 * which the tests read after each tap or cancel, and saves are checked through the one row the
 * media store returns.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.customize.adapter.TemplateAdapter;
import app.listeners.CustomizeGifCallback;
import app.listeners.SaveQrCallback;
import app.qrcode.GifEncoderTest;
import app.qrcode.QrBatch;
import app.supremo.ads.AdGlobals;
import app.supremo.ads.SupremoAds;

/**
 * The child indexes tapped below count only the children the lists have laid out, so they depend
 * on this screen size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CustomizeActivityTest {
    /**
     * The text every opened screen encodes, passed as the "data" extra by open.
     */
    static final String DATA = "https://www.wikipedia.org/";

    /**
     * Runs before each test so that SupremoAds.appId is set, from the test application's package
     * name, ahead of any initSdk call or ad request in the test.
     */
    @Before
    public void adLayer() {
        SupremoAds.appId = RuntimeEnvironment.getApplication().getPackageName();
    }

    /** Opens the screen as the create tab does. */
    static CustomizeActivity open(boolean barcode) {
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // whatever those steps posted to the main looper, so that work is done before the caller
        // asserts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomizeActivity.class)
                .putExtra("data", DATA).putExtra("barcode", barcode);
        CustomizeActivity activity = Robolectric.buildActivity(CustomizeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock; delayed
     * tasks stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls done for at most 200 rounds: each round advances the main looper clock by 100 ms,
     * running any delayed tasks that fall due, then sleeps 50 ms of real time so other threads can
     * post their results. After the limit, about 10 s of real sleep, it returns quietly and the
     * caller's next assert reports the failure.
     */
    static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test at once instead of carrying on with the loop.
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the screen with the ad layer up, as the app has it once started. */
    static CustomizeActivity openWithAds() {
        CustomizeActivity activity = open(false);
        SupremoAds.instance.initSdk(activity);
        // Polls until AdGlobals.instance is non-null rather than assuming initSdk set it before
        // returning.
        waitFor(() -> AdGlobals.instance != null);
        return activity;
    }

    /** Opens an editor from the main menu (after its interstitial) and returns its list. */
    static RecyclerView openEditor(CustomizeActivity activity, Button button, int list) {
        // A non-negative selectedMenu shows the tap was handled, past the interstitial step; the
        // list is then looked up and polled until it has a child, so callers can index its
        // children right away.
        button.performClick();
        waitFor(() -> activity.selectedMenu >= 0);
        idle();
        RecyclerView view = activity.findViewById(list);
        waitFor(() -> view.getChildCount() > 0);
        return view;
    }

    /** The type of the one picture saved to the shared images. */
    static String savedType(CustomizeActivity activity) {
        // Queries the shared image store with no projection, filter or order; the assert needs
        // exactly one row, so this only fits a test in which one save has run. The cursor is
        // closed by the try-with-resources block.
        try (android.database.Cursor saved = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, saved.getCount());
            saved.moveToFirst();
            return saved.getString(saved.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
        }
    }

    static Bitmap preview(CustomizeActivity activity) {
        // Expects the preview ImageView to hold a BitmapDrawable, else the cast throws. Callers
        // compare the returned object by reference, so any new bitmap counts as a redraw.
        return ((BitmapDrawable) activity.binding.qrImage.getDrawable()).getBitmap();
    }

    /**
     * Runs ML Kit's default scanner on the bitmap with rotation 0 and reads getResult without
     * waiting, so it relies on the task having completed by then.
     */
    static List<com.google.mlkit.vision.barcode.common.Barcode> scan(Bitmap bitmap) {
        return BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().build())
                .process(InputImage.fromBitmap(bitmap, 0)).getResult();
    }

    /**
     * True while the view with id eror is visible, which these tests treat as the unreadable-code
     * warning.
     */
    static boolean warned(CustomizeActivity activity) {
        return activity.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.eror).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensWithTheCodeRenderedTheMainMenuAndTheTitle() {
        CustomizeActivity activity = open(false);
        assertEquals("Edit", activity.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.mainMenu.getVisibility());
        assertEquals(View.GONE, activity.binding.optionMenu.getVisibility());
        // The warning shows exactly when the preview does not scan.
        assertEquals(scan(preview(activity)).isEmpty(), warned(activity));
        // The rendered preview is expected to be 400 pixels wide.
        assertEquals(400, preview(activity).getWidth());
    }

    @Test
    public void backAsksBeforeLeavingUnsavedWorkAndSaveWritesTheImageAndCloses() {
        CustomizeActivity activity = open(false);
        activity.binding.backButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Declining in the leave dialog must keep the activity open.
        dialog.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.no).performClick();
        assertTrue(!activity.isFinishing());

        // The ad layer is up (as the app starts it) before the save interstitial is asked for.
        SupremoAds.instance.initSdk(activity);
        waitFor(() -> AdGlobals.instance != null);
        // Save is expected to finish the activity; a plain code must be written as a PNG, while
        // the animated-template test expects a GIF.
        activity.binding.saveButton.performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("image/png", savedType(activity));
    }

    @Test
    public void theColourEditorChangesThePreviewWarnsWhenItCannotBeReadAndCancelRestoresIt() {
        CustomizeActivity activity = openWithAds();
        Bitmap before = preview(activity);
        // Opening the colour editor switches the title to "Color" and shows the option menu in
        // place of the main menu.
        RecyclerView solid = openEditor(activity, activity.binding.colorButton, R.id.solid_colors_recycler_view);
        assertEquals("Color", activity.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.optionMenu.getVisibility());

        // White on the white background: the preview changes and cannot be read.
        solid.getChildAt(16).performClick();
        idle();
        assertTrue(preview(activity) != before);
        assertEquals(Color.WHITE, CustomizeActivity.customization.foreground.color);
        assertTrue(warned(activity));

        // Cancel undoes the swatch on the shared customization, so the foreground is black again
        // and the warning once more follows the scanner.
        activity.binding.cancelButton.performClick();
        idle();
        assertEquals(Color.BLACK, CustomizeActivity.customization.foreground.color);
        assertEquals(scan(preview(activity)).isEmpty(), warned(activity));
    }

    /** Taps the last swatch of list (the free picker), picks red there and confirms or cancels. */
    static int pickFromPalette(RecyclerView list, boolean confirm) throws Exception {
        // The free picker is the adapter's last item and may lie off screen, so the list scrolls
        // to it and idles for layout first; findViewHolderForAdapterPosition gives null for a
        // position that is not laid out.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        idle();
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        idle();
        // The picker opens as the latest dialog, an AppCompat AlertDialog that holds the
        // colorpickerview library's view.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        com.skydoves.colorpickerview.ColorPickerView picker = dialog.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        picker.selectByHsvColor(Color.RED);
        // The returned value is the picker's colour after the button tap; callers compare with it
        // rather than with Color.RED.
        dialog.getButton(confirm ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(!dialog.isShowing());
        return picker.getColor();
    }

    @Test
    public void thePaletteSwatchesOpenThePickerWhoseColourConfirmPutsOnTheCodeOrTheText() throws Exception {
        CustomizeActivity activity = openWithAds();
        RecyclerView solid = openEditor(activity, activity.binding.colorButton, R.id.solid_colors_recycler_view);
        Bitmap before = preview(activity);
        // Cancelling the picker must leave the foreground black; only the confirmed pick is
        // applied.
        pickFromPalette(solid, false);
        assertEquals(Color.BLACK, CustomizeActivity.customization.foreground.color);
        int picked = pickFromPalette(solid, true);
        assertEquals(picked, CustomizeActivity.customization.foreground.color);
        assertTrue(picked != Color.BLACK && preview(activity) != before);
        assertEquals(scan(preview(activity)).isEmpty(), warned(activity));
        // Cancel drops the picked colour before the text editor opens, whose palette uses the same
        // list id.
        activity.binding.cancelButton.performClick();

        RecyclerView textColours = openEditor(activity, activity.binding.textButton, R.id.solid_colors_recycler_view);
        int caption = CustomizeActivity.customization.caption.color;
        pickFromPalette(textColours, false);
        assertEquals(caption, CustomizeActivity.customization.caption.color);
        // The same pick on the text palette must yield the same colour and be applied to the
        // caption instead of the foreground.
        assertEquals(picked, pickFromPalette(textColours, true));
        assertEquals(picked, CustomizeActivity.customization.caption.color);
    }

    @Test
    public void anAnimatedTemplateBecomesAGifOfSeveralFramesThatSaveWrites() throws Exception {
        CustomizeActivity activity = openWithAds();
        RecyclerView templates = openEditor(activity, activity.binding.templateButton, R.id.templates_recycler);
        Bitmap before = preview(activity);
        // The first template is applied without any idle, so the new preview must be in place
        // straight after the tap.
        templates.getChildAt(0).performClick();
        assertTrue(preview(activity) != before);

        // The "Fun" chip shows the animated templates of that group.
        RecyclerView chips = activity.binding.categoryList;
        chips.getChildAt(3).performClick();
        idle();
        // The chip reloads the template list, so the test waits for rows again before tapping the
        // first one.
        waitFor(() -> templates.getChildCount() > 0);
        templates.getChildAt(0).performClick();
        // isTemplateGif is polled until set; the encoded gifBytes must then decode to more than
        // one frame, so a single-frame result fails.
        waitFor(() -> activity.isTemplateGif);
        assertTrue(GifEncoderTest.decode(activity.gifBytes).size() > 1);

        // Saving an animated template must write a GIF to the shared images.
        activity.binding.saveButton.performClick();
        waitFor(activity::isFinishing);
        assertEquals("image/gif", savedType(activity));
    }

    @Test
    public void theLogoAndTextEditorsChangeThePreviewCancelRestoresAndBackClosesTheEditor() {
        CustomizeActivity activity = openWithAds();
        RecyclerView logos = openEditor(activity, activity.binding.logoButton, R.id.templates_recycler);
        Bitmap before = preview(activity);
        // Logo index 2 must set frame.image, and cancel must put it back to null.
        logos.getChildAt(2).performClick();
        assertTrue(CustomizeActivity.customization.frame.image != null);
        assertTrue(preview(activity) != before);
        activity.binding.cancelButton.performClick();
        assertEquals(null, CustomizeActivity.customization.frame.image);
        // The logo editor's "Text" chip edits the label drawn in the middle.
        activity.binding.categoryList.getChildAt(1).performClick();
        idle();
        ((android.widget.EditText) activity.findViewById(R.id.textInput)).setText("Logo");
        // Accepting stores the typed text as frame.label.text; cancel then resets it to the empty
        // string, not null.
        activity.findViewById(R.id.btn_accept_changes).performClick();
        assertEquals("Logo", CustomizeActivity.customization.frame.label.text);
        activity.binding.cancelButton.performClick();
        assertEquals("", CustomizeActivity.customization.frame.label.text);
        // Back from an editor returns to the main menu rather than finishing the screen.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.binding.mainMenu.getVisibility());

        // The text editor opens on its font list; the accepted caption and the typeface from font
        // 1 are both undone by one cancel.
        RecyclerView fonts = openEditor(activity, activity.binding.textButton, R.id.fonts_recycler);
        ((android.widget.EditText) activity.findViewById(R.id.textInput)).setText("Hello");
        activity.findViewById(R.id.btn_accept_changes).performClick();
        fonts.getChildAt(1).performClick();
        assertEquals("Hello", CustomizeActivity.customization.caption.text);
        assertTrue(CustomizeActivity.customization.caption.typeface != null);
        activity.binding.cancelButton.performClick();
        assertEquals("", CustomizeActivity.customization.caption.text);
    }

    @Test
    public void aGifThatDoesNotDecodeShowsTheWarningAndAFailedWriteIsNotReportedSaved() {
        CustomizeActivity activity = open(false);
        // The warning is hidden first so that only the callback can make it visible again.
        activity.findViewById(R.id.eror).setVisibility(View.GONE);
        // Three bytes do not decode as a GIF, so the callback must show the warning; the test
        // polls for it rather than idling once.
        new CustomizeGifCallback(activity).onFinished(new byte[]{1, 2, 3});
        waitFor(() -> warned(activity));
        assertTrue(warned(activity));

        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The next inserted media row gets id 1, so its uri is the images uri with "1" appended;
        // the stream registered there throws on every write, which makes the save fail.
        resolver.setNextDatabaseIdForInserts(1);
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("no space left");
            }
        });
        // With the write failing, the save must neither finish the activity nor show any toast.
        new SaveQrCallback(activity).invoke(null);
        assertTrue(!activity.isFinishing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTemplateRowScrolledToAnotherTemplateIsNotWrittenByTheEarlierOnesTask() {
        List<Runnable> tasks = new ArrayList<>();
        // AsyncTasks are collected instead of run, so the test decides when the first bind's task
        // completes.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<QrBatch> templates = new ArrayList<>();
        // Two pending batches, contents "a" and "b", each with one 120x120 frame.
        for (String content : new String[]{"a", "b"}) {
            QrBatch batch = new QrBatch();
            batch.pending = true;
            batch.template.content = content;
            batch.frames = new ArrayList<>(List.of(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
            templates.add(batch);
        }
        TemplateAdapter adapter = new TemplateAdapter(host, templates, null);
        // One row is bound to template 0 and then rebound to template 1, as a recycled row would
        // be, so two tasks are queued.
        TemplateAdapter.TemplateViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // Only the task from the first bind runs; the row now belongs to template 1, so its
        // progress bar must stay visible.
        tasks.get(0).run();
        idle();
        assertEquals(View.VISIBLE, row.progressBar.getVisibility()); // still waiting for its own GIF
    }
}
