/*
 * Lets the user restyle a created code and keeps a preview that is checked for scannability after
 * every change. onCreate reads the intent extras into static fields and builds a default style in
 * the static customization, which other screens read. Each editor callback (onStyleSelected,
 * onLogoSelected, onActivityResult, onTextSelected) changes that shared style and then calls
 * updatePreview. updatePreview renders with QrBitmaps.renderTemplate, shows the bitmap, and starts
 * an ML Kit scan whose result comes back on the main thread to the visibility and failure
 * listeners. The statics must be set in onCreate before any template code reads them.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.google.android.gms.tasks.TaskExecutors;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.common.InputImage;

import app.base.LoggingActivity;
import app.billing.ui.PremiumDialogHelper;
import app.binding.CustomizeBinding;
import app.callbacks.Marker;
import app.callbacks.StyleSelectListener;
import app.callbacks.TextSelectionListener;
import app.customize.adapter.CategoryAdapter;
import app.listeners.BarcodeVisibilityListener;
import app.listeners.CustomizeBackClickListener;
import app.listeners.CustomizeColorPickerListener;
import app.listeners.CustomizeMenuClickListener;
import app.listeners.CustomizeSaveClickListener;
import app.listeners.CustomizeScanFailureListener;
import app.listeners.SaveQrCallback;
import app.qrcode.ColorFilter;
import app.qrcode.QrBitmaps;
import app.qrcode.QrFrame;
import app.qrcode.QrTemplate;
import app.qrcode.TextStyle;
import app.templates.DialogDismissClickListener;
import app.util.PreferencesHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Styles a created code: the create tab opens it with the code's text ("data") and whether it is a
 * barcode ("barcode"). The main menu opens the colour, template, logo and text editors; every
 * change renders the preview again and checks that it still scans; save writes the image (or the
 * animated template's GIF) to Pictures.
 */
public class CustomizeActivity extends LoggingActivity implements StyleSelectListener, Marker, TextSelectionListener {
    public static final String TAG = "CustomizeActivity";
    /** The style being edited, shared with the template grid. */
    public static QrTemplate customization;
    /** The code's text, for the templates. */
    public static String qrContent;
    /** True for a barcode: every render draws Code 128 instead of a QR code. */
    public static boolean isBarcode;
    /** Barcodes get the templates sized for a wide code. */
    public static boolean alternateTemplates;
    /** Requests for a picture from the gallery: a logo, or an image fill of the code. */
    static final int PICK_LOGO = 11;
    static final int PICK_FILL = 12;

    /**
     * Wraps the views found under customize_root; it is built only after setContentView, because
     * the lookup needs the inflated layout.
     */
    public CustomizeBinding binding;
    /** The copy of the style taken when an editor opens; cancel restores it. */
    public QrTemplate customizationCopy;
    /** The open editor (0 colour, 1 template, 2 logo, 3 text), -1 on the main menu. */
    public int selectedMenu = -1;
    public boolean isSaved;
    public boolean isCustomized;
    public boolean isTemplateGif;
    public boolean isGifGenerating;
    public byte[] gifBytes;
    public RecyclerView.Adapter optionsAdapter;
    /**
     * Checked in onStyleSelected so that premium fills are applied only when the user has premium.
     */
    public PreferencesHelper premiumManager;
    /** The open editor's category chips; on the colour editor, chip 1 edits the background. */
    public CategoryAdapter categoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize);
        binding = new CustomizeBinding(findViewById(R.id.customize_root));
        premiumManager = new PreferencesHelper(this);
        // The extras must be read before the default style is built, because the style takes
        // qrContent and its barcode flag copies isBarcode.
        qrContent = getIntent().getStringExtra("data");
        isBarcode = getIntent().getBooleanExtra("barcode", false);
        alternateTemplates = isBarcode;
        // The default style is frame 0 with its flag off, a black foreground fill, a white
        // background fill, and a black caption with empty text.
        customization = new QrTemplate(new QrFrame(0, false), new ColorFilter(Color.BLACK),
                new ColorFilter(Color.WHITE), qrContent, new TextStyle(Color.BLACK, "", this, null));
        customization.barcode = isBarcode;
        binding.titleText.setText(R.string.activity_customize_title_edit);
        // Back and done share one listener instance, so both buttons leave in the same way;
        // onBackPressed sends the system back press through it too.
        CustomizeBackClickListener back = new CustomizeBackClickListener(this);
        binding.backButton.setOnClickListener(back);
        binding.doneButton.setOnClickListener(back);
        binding.saveButton.setOnClickListener(new CustomizeSaveClickListener(this));
        // Each editor button passes its index (0 colour, 1 template, 2 logo, 3 text) to one
        // listener class.
        binding.colorButton.setOnClickListener(new CustomizeMenuClickListener(this, 0));
        binding.templateButton.setOnClickListener(new CustomizeMenuClickListener(this, 1));
        binding.logoButton.setOnClickListener(new CustomizeMenuClickListener(this, 2));
        binding.textButton.setOnClickListener(new CustomizeMenuClickListener(this, 3));
        // The first render makes the preview and the scan warning match the default style before
        // any edit.
        updatePreview();
    }

    @Override
    public void onBackPressed() {
        // Sends the system back press through the back button's listener, so it takes the same
        // path as a tap.
        binding.backButton.performClick();
    }

    /** Renders the current style into qrImage and checks that the result still scans. */
    public void updatePreview() {
        // Every render here makes a still bitmap, so the GIF flag is cleared; any earlier animated
        // state no longer matches the preview.
        isTemplateGif = false;
        Bitmap bitmap = QrBitmaps.renderTemplate(customization);
        binding.qrImage.setImageBitmap(bitmap);
        // The scan runs asynchronously, so the preview is shown before the warning updates.
        scanBitmap(bitmap);
    }

    public void applyStyle() {
        updatePreview();
    }

    /** Scans the image; the warning view eror shows when no code is found in it. */
    public Bitmap scanBitmap(Bitmap bitmap) {
        // Each call builds a new scanner client with default options (all formats). Both listeners
        // run on the main thread, so they may update views. The bitmap is returned at once, before
        // the scan finishes.
        BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().build())
                .process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new BarcodeVisibilityListener(this))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, new CustomizeScanFailureListener(this));
        return bitmap;
    }

    public void hideKeyboard() {
        // When nothing has focus, there is no window token and the keyboard is left as it is.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** A fill from the colour editor, for the background on its second chip, else the code. */
    @Override
    public void onStyleSelected(ColorFilter colorFilter) {
        // PALETTE and ADD_IMAGE are actions rather than fills, so they are checked before the
        // premium gate and never reach setFill directly; a confirmed colour from the picker goes
        // to CustomizeColorPickerListener.
        if ("PALETTE".equals(colorFilter.type)) {
            new ColorPickerDialog.Builder(this)
                    .setTitle("Pick color")
                    .setPositiveButton("Confirm", new CustomizeColorPickerListener(this))
                    .setNegativeButton("Cancel", DialogDismissClickListener.instance)
                    .attachAlphaSlideBar(true)
                    .attachBrightnessSlideBar(true)
                    .create().show();
        } else if ("ADD_IMAGE".equals(colorFilter.type)) {
            pickPicture(PICK_FILL);
        } else if (colorFilter.premium && !premiumManager.isPremium()) {
            // A premium fill without premium only shows the premium popup and leaves the style
            // unchanged.
            new PremiumDialogHelper(this).showPremiumPopup(true);
        } else {
            setFill(colorFilter);
        }
    }

    private void setFill(ColorFilter colorFilter) {
        // With no chips built yet, the fill goes to the foreground. For example, selectedIndex 1
        // sets the background, while 0 or 2 sets the foreground.
        if (categoryAdapter != null && categoryAdapter.selectedIndex == 1) {
            customization.background = colorFilter;
        } else {
            customization.foreground = colorFilter;
        }
        updatePreview();
    }

    /** From the logo editor: 0 removes the logo, 2 picks one from the gallery, else a drawable. */
    public void onLogoSelected(int selected) {
        if (selected == 2) {
            // The gallery pick returns through onActivityResult under PICK_LOGO; this path makes
            // no render now.
            pickPicture(PICK_LOGO);
            return;
        }
        // Any other value is treated as a drawable resource id and decoded at full size; 0 clears
        // the image.
        customization.frame.image = selected == 0 ? null : BitmapFactory.decodeResource(getResources(), selected);
        updatePreview();
    }

    private void pickPicture(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, leaves the style unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Bitmap picture;
        // try-with-resources closes the stream; a read error drops the pick silently.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        // decodeStream gives null for data it cannot decode, so a file that is not an image
        // changes nothing.
        if (picture == null) return;
        if (requestCode == PICK_LOGO) {
            customization.frame.image = picture;
            updatePreview();
        } else if (requestCode == PICK_FILL) {
            // The picture becomes an image fill on a black base colour. Because it goes through
            // setFill, chip 1 still sends it to the background.
            setFill(new ColorFilter(Color.BLACK, picture));
        }
    }

    /**
     * From the text editor: its style becomes the caption (or, for the logo text, the label) of
     * the current style, which a cancel may have replaced since the editor opened.
     */
    @Override
    public void onTextSelected(TextStyle textStyle, boolean logoText) {
        // A null style changes neither caption nor label, but the preview is still rendered again.
        if (textStyle != null) {
            if (logoText) {
                customization.frame.label = textStyle;
            } else {
                customization.caption = textStyle;
            }
        }
        updatePreview();
    }

    /** The save asked for the storage permission (request 445): once granted, it runs again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission's result is checked; invoking SaveQrCallback with TRUE runs
        // the save again.
        if (requestCode == 445 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new SaveQrCallback(this).invoke(Boolean.TRUE);
        }
    }
}
