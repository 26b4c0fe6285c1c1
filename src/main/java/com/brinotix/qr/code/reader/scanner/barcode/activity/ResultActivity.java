/*
 * Loads the stored scanned or created lists from ListPrefs, reverses them to newest first, and
 * picks one entry by "key" and "position". The entry is parsed by CodeUtils, its ZXing result type
 * picks the visible type mark, and its stored colour drives both the image and the colour picker.
 * The image is made asynchronously by QrBitmapTask, which reads its static mode and color and
 * reports to ResultBitmapCallback. The action listeners work on the public fields and call
 * saveOrShare and generateCode.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.google.zxing.client.result.ParsedResultType;
import com.pes.androidmaterialcolorpickerdialog.ColorPicker;

import app.base.LoggingActivity;
import app.binding.ResultBinding;
import app.listeners.ColorSelectedListener;
import app.listeners.ResultActionClickListener;
import app.listeners.ResultBackClickListener;
import app.listeners.ResultBitmapCallback;
import app.listeners.ResultColorClickListener;
import app.listeners.ResultConsumeTouchListener;
import app.listeners.ResultCopyClickListener;
import app.listeners.ResultPremiumClickListener;
import app.listeners.ResultEnableClickRunnable;
import app.listeners.ResultOpenClickListener;
import app.listeners.ResultSaveClickListener;
import app.listeners.ResultSaveImageClickListener;
import app.listeners.ResultSearchClickListener;
import app.listeners.ResultShareClickListener;
import app.listeners.ResultShareImageClickListener;
import app.listeners.ResultWebViewClickListener;
import app.prefs.ListPrefs;
import app.util.CodeUtils;
import app.util.QrBitmapTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Shows one code: a fresh scan ("key" 1: the newest scanned entry), or the history entry at
 * "position" (newest first) of the scanned ("key" 2) or created ("key" 3) list, as text and as an
 * image in its stored colour, with the actions its kind offers.
 */
public class ResultActivity extends LoggingActivity {
    public static int REQUEST_CODE = 3;

    public ResultBinding binding;
    /**
     * Holds the "key" extra: 1 for a fresh scan (also the default), 2 for scanned history, 3 for
     * created history.
     */
    public int sourceType;
    /**
     * Indexes the reversed lists; it is always 0 for a fresh scan.
     */
    public int position;
    /** The codes this screen was opened with: the fresh scan's, or the shown history list. */
    public List<String> history;
    public String content;
    public CodeUtils.ParsedCode parsedResult;
    public Bitmap resultImage;
    public ColorPicker colorPickerDialog;
    public boolean isSharing;
    private boolean barcode;

    /**
     * firstStyle, fourthStyle and resultMode all hold ACTION_OPEN.
     */
    public final int resultMode = CodeUtils.ACTION_OPEN;
    public final int saveAction = CodeUtils.ACTION_SAVE;
    public final int shareAction = CodeUtils.ACTION_SHARE;
    public final int firstStyle = CodeUtils.ACTION_OPEN;
    public final int secondStyle = CodeUtils.ACTION_SEARCH;
    public final int thirdStyle = CodeUtils.ACTION_SAVE;
    public final int fourthStyle = CodeUtils.ACTION_OPEN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        binding = new ResultBinding(findViewById(R.id.result_root));
        sourceType = getIntent().getIntExtra("key", 1);
        // A fresh scan is the newest entry, which is last in storage and so first after the
        // reverse.
        position = sourceType == 1 ? 0 : getIntent().getIntExtra("position", 0);
        // Key 3 reads the created lists; any other key reads the scanned lists.
        String kind = sourceType == 3 ? "created" : "scanned";
        ListPrefs prefs = ListPrefs.getInstance(this);
        ArrayList<String> results = prefs.getList("result_list_of_" + kind);
        ArrayList<String> colors = prefs.getList("color_list_of_" + kind);
        // The stored lists are oldest first, and both are reversed so text and colour stay
        // aligned. For example, stored [a, b, c] becomes [c, b, a], and position 0 gives c.
        Collections.reverse(results);
        Collections.reverse(colors);
        // position must lie inside the list; an empty list or an out-of-range position makes get
        // throw.
        content = results.get(position);
        // A fresh scan is given a one-element list of its own content.
        history = sourceType == 1 ? new ArrayList<>(Collections.singletonList(content)) : results;
        // The "barcode:" prefix marks barcode entries; it is stripped before rendering but kept in
        // content.
        barcode = content.startsWith("barcode:");
        parsedResult = CodeUtils.parse(content);
        binding.resultText.setText(parsedResult.content);
        showMarks(parsedResult.type);

        // Colours are stored as decimal int strings, for example "-16777216" for opaque black; an
        // entry with no colour uses black.
        int color = position < colors.size() ? Integer.parseInt(colors.get(position)) : Color.BLACK;
        // Set before generateCode, because the task reads this static when it renders.
        QrBitmapTask.color = color;
        generateCode(barcode ? content.substring("barcode:".length()) : content);
        // The picker starts from the colour's red, green and blue channels; the alpha channel is
        // not passed.
        colorPickerDialog = new ColorPicker(this, Color.red(color), Color.green(color), Color.blue(color));
        colorPickerDialog.setCallback(new ColorSelectedListener(this));

        binding.backButton.setOnClickListener(new ResultBackClickListener(this));
        binding.premiumButton.setOnClickListener(new ResultPremiumClickListener(this));
        binding.copyButton.setOnClickListener(new ResultCopyClickListener(this));
        binding.shareButton.setOnClickListener(new ResultShareClickListener(this));
        binding.saveButton.setOnClickListener(new ResultSaveClickListener(this));
        binding.searchButton.setOnClickListener(new ResultSearchClickListener(this));
        binding.openButton.setOnClickListener(new ResultOpenClickListener(this));
        binding.shareImageButton.setOnClickListener(new ResultShareImageClickListener(this));
        binding.saveImageButton.setOnClickListener(new ResultSaveImageClickListener(this));
        binding.resultText.setOnClickListener(new ResultWebViewClickListener(this));
        binding.button.setOnClickListener(new ResultActionClickListener(this));
        binding.colorButton.setOnClickListener(new ResultColorClickListener(this));
        // One shared touch-listener instance is used for the image.
        binding.qrImage.setOnTouchListener(ResultConsumeTouchListener.instance);
        // The action button takes taps only a moment after the screen opens.
        binding.button.setClickable(false);
        // ResultEnableClickRunnable runs 500 ms later, through the button's own message queue.
        binding.button.postDelayed(new ResultEnableClickRunnable(this), 500);
    }

    private void showMarks(ParsedResultType type) {
        View[] marks = {binding.firstStyleMark, binding.secondStyleMark, binding.thirdStyleMark, binding.fourthStyleMark};
        List<EnumSet<ParsedResultType>> kinds = Arrays.asList(
                EnumSet.of(ParsedResultType.URI, ParsedResultType.TEL, ParsedResultType.EMAIL_ADDRESS, ParsedResultType.SMS, ParsedResultType.GEO),
                EnumSet.of(ParsedResultType.TEXT, ParsedResultType.PRODUCT, ParsedResultType.ISBN, ParsedResultType.VIN),
                EnumSet.of(ParsedResultType.ADDRESSBOOK, ParsedResultType.CALENDAR),
                EnumSet.of(ParsedResultType.WIFI));
        // The four sets do not overlap, so at most one mark is visible. A URI shows the first
        // mark, and a type in no set shows none.
        for (int i = 0; i < marks.length; i++) {
            marks[i].setVisibility(kinds.get(i).contains(type) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shares the code image, or saves it with its text to the pictures; before Android 10 saving
     * asks for the storage permission first (tap again once it is granted).
     */
    public void saveOrShare(boolean share, String text, Bitmap image) {
        // Nothing happens until an image exists.
        if (image == null) return;
        // Only saving asks for permission, and only below API 29 when WRITE_EXTERNAL_STORAGE is
        // not yet granted; sharing never asks.
        if (!share && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 445);
        } else if (share) {
            // Sharing passes only the image to CodeUtils.saveImage; the text is not used.
            CodeUtils.saveImage(this, image);
        } else {
            CodeUtils.saveImageWithText(this, text, image);
        }
    }

    /** Renders the code (a barcode entry as CODE_128, anything else as QR) in QrBitmapTask.color. */
    public void generateCode(String text) {
        // 1 selects barcode rendering and 0 QR. The mode is static, so it must be set before
        // execute, and every task reads the latest value.
        QrBitmapTask.mode = barcode ? 1 : 0;
        QrBitmapTask task = new QrBitmapTask();
        task.content = text;
        task.callback = new ResultBitmapCallback(this);
        // The bitmap arrives later through ResultBitmapCallback, not as a return value.
        task.execute();
    }
}
