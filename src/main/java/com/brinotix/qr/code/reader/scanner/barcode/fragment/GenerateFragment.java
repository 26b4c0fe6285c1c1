/*
 * Screen for building codes from user input. Buttons choose a content type, up to four text fields
 * take the input, and generateCode turns it into a code. generateCode checks the input for the
 * barcode mode (inputMode 5), saves a history entry, opens CustomizeActivity with the data, and
 * starts a QrBitmapTask whose GeneratedBitmapListener gets the contents. The static inputMode is
 * shared with the listener classes, which all receive this fragment, and with onActivityResult.
 * Call order matters: onCreate sets activity and appContext, onCreateView uses activity and sets
 * binding, and onResume and the handlers read binding. Saving an image may wait for a storage
 * permission result, then retries from the imageMode, qrText and qrBitmap fields.
 */
package com.brinotix.qr.code.reader.scanner.barcode.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;
import com.brinotix.qr.code.reader.scanner.barcode.activity.MainActivity;
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import app.supremo.ads.SupremoAds;
import app.base.LoggingFragment;
import app.binding.GenerateBinding;
import app.prefs.ListPrefs;
import app.generate.listeners.BarcodeTypeClickListener;
import app.generate.listeners.ColorChangeClickListener;
import app.generate.listeners.CreateContactClickListener;
import app.generate.listeners.CreateShareListener;
import app.generate.listeners.EmailModeClickListener;
import app.generate.listeners.GenerateClickListener;
import app.generate.listeners.GenerateSpinnerListener;
import app.generate.listeners.GeneratedBitmapListener;
import app.generate.listeners.LinkTypeClickListener;
import app.generate.listeners.PickContactClickListener;
import app.generate.listeners.SaveClickListener;
import app.generate.listeners.SelectedColorListener;
import app.generate.listeners.SmsTypeClickListener;
import app.generate.listeners.TextTypeClickListener;
import app.generate.listeners.WifiTypeClickListener;
import app.util.CodeUtils;
import app.util.QrBitmapTask;

import com.pes.androidmaterialcolorpickerdialog.ColorPicker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The screen's state lives in public fields and the static inputMode so the separate listener
 * classes, each built with this fragment, can read and change it.
 */
public final class GenerateFragment extends LoggingFragment {
    /**
     * Static, so it is shared by every instance and by the listener classes. generateCode treats 5
     * as the digits-only barcode path and sets QrBitmapTask.mode to 1 for it and 0 for any other
     * value. onActivityResult fills fields from a contact only for 1 and 6.
     */
    public static int inputMode = 5;
    /**
     * Text that saveToHistory appends to the created-codes list. It must be non-null by then, or
     * checkNotNull throws before any list is written.
     */
    public String resultText;
    /**
     * Caption passed to saveImage for the image-with-text save. onRequestPermissionsResult reads
     * it back when storage permission is granted.
     */
    public String qrText;
    /**
     * Chooses between the two saves in saveImage: true saves only the bitmap, false also draws
     * qrText. Read back by onRequestPermissionsResult after a permission grant.
     */
    public boolean imageMode;
    /**
     * Created in onCreateView with SelectedColorListener as its callback, so it is null until the
     * view exists.
     */
    public ColorPicker colorDialog;
    /**
     * Host activity captured in onCreate and used for permission checks, saving images and the
     * contact content resolver.
     */
    public Activity activity;
    /**
     * Application context taken in onCreate. It backs the ListPrefs history lists and the
     * permission-denied messages.
     */
    public Context appContext;
    /**
     * Null until onCreateView has found every required view. Each later use goes through
     * checkNotNull, so touching it before then throws.
     */
    public GenerateBinding binding;
    /**
     * Bitmap that onRequestPermissionsResult passes back into saveImage once storage permission is
     * granted.
     */
    public Bitmap qrBitmap;

    @Override
    public void onResume() {
        // The banner is placed into the binding's ad container on each resume. The container is
        // read through a null-tolerant branch, and checkNotNull then throws if onCreateView has
        // not built the binding yet.
        super.onResume();
        SupremoAds supremoAds = SupremoAds.instance;
        FragmentActivity requireActivity = requireActivity();
        GenerateBinding binding = this.binding;
        FrameLayout adViewContainer = binding == null ? null : binding.adViewContainer;
        Intrinsics.checkNotNull(adViewContainer);
        supremoAds.showBannerAd(requireActivity, adViewContainer, "YOUR_BANNER_AD_KEY");
    }


    /**
     * Validates contents, saves the history entry and opens CustomizeActivity, then renders a
     * bitmap. In barcode mode (inputMode 5) input with a non-digit, or empty input, shows a toast
     * and returns before anything is saved, opened or rendered. In any other mode contents pass
     * through unchanged. The bitmap task is always started with the final contents, after the
     * activity launch.
     */
    public final void generateCode(String contents) {
        GenerateBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The four inputs are cleared before use. contents is a separate string already taken from
        // them, so clearing them does not change what is encoded.
        binding.inputText.setText("");
        GenerateBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.inputText2.setText("");
        GenerateBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        binding3.inputText3.setText("");
        GenerateBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        binding4.inputText4.setText("");
        QrBitmapTask qrTask = new QrBitmapTask();
        if (inputMode == 5) {
            // TextUtils.isDigitsOnly returns true for an empty string, since there is no character
            // to fail. The length test below is what rejects empty input, with the same
            // numbers-only message.
            if (TextUtils.isDigitsOnly(contents)) {
                Intrinsics.checkNotNull(contents);
                if (contents.length() > 0) {
                    // History is written from resultText, not from contents, so the caller must
                    // have set resultText first.
                    saveToHistory();
                    Log.e("Info", "Input1:" + contents);
                    // BigDecimal reparses the digit run, so leading zeros are dropped: "00123"
                    // becomes "123" before it is sent on and encoded. It has arbitrary precision,
                    // so long digit strings are not truncated. An all-zero string such as "000"
                    // becomes "0".
                    String newData = new BigDecimal(contents).toString();
                    Log.e("Info", "Input2:" + newData);
                    Intent resultScreen = new Intent(getActivity(), CustomizeActivity.class);
                    resultScreen.putExtra("data", newData);
                    // The barcode flag tells CustomizeActivity which kind of code the data is for.
                    // It is true only on this digits-only path.
                    resultScreen.putExtra("barcode", true);
                    startActivity(resultScreen);
                    // Reassigned so the bitmap task below gets the normalized digits that were
                    // sent to CustomizeActivity, not the raw input.
                    contents = newData;
                } else {
                    Toast.makeText(getActivity(), getString(com.brinotix.qr.code.reader.scanner.barcode.R.string.filed_must_contain_numbers_only), Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                Toast.makeText(getActivity(), getString(com.brinotix.qr.code.reader.scanner.barcode.R.string.filed_must_contain_numbers_only), Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            // Non-barcode modes skip validation here, and contents go out exactly as given, with
            // the barcode flag false.
            saveToHistory();
            Intent resultScreen2 = new Intent(getActivity(), CustomizeActivity.class);
            resultScreen2.putExtra("data", contents);
            resultScreen2.putExtra("barcode", false);
            startActivity(resultScreen2);
        }
        // The listener gets this fragment and the final contents, so its callback can act on the
        // screen and knows what was encoded.
        qrTask.callback = new GeneratedBitmapListener(this, contents);
        qrTask.content = contents;
        // QrBitmapTask.mode is static, so it is set just before execute to match this run: 1 for
        // barcode mode 5, 0 for every other mode.
        QrBitmapTask.mode = inputMode == 5 ? 1 : 0;
        qrTask.execute();
    }

    /**
     * Saves qrBitmap through CodeUtils, either alone or with qrText, depending on imageMode. On
     * API 30 and below without WRITE_EXTERNAL_STORAGE it only requests the permission and returns
     * without saving. The retry happens in onRequestPermissionsResult, which reads the imageMode,
     * qrText and qrBitmap fields, not these arguments. Those fields must hold the same values for
     * the retried save to match.
     */
    public final void saveImage(boolean imageMode, String qrText, Bitmap qrBitmap) {
        Activity activity = this.activity;
        Intrinsics.checkNotNull(activity);
        boolean isPermissionGranted = true;
        // The storage permission is checked only up to SDK 30. On newer versions
        // isPermissionGranted stays true and the save goes ahead directly.
        if (Build.VERSION.SDK_INT <= 30 && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = false;
            Activity activity2 = this.activity;
            Intrinsics.checkNotNull(activity2);
            // MainActivity.PERMISSION_REQUEST_CODE is the code onRequestPermissionsResult matches
            // on before it looks at the storage and contacts results.
            ActivityCompat.requestPermissions(activity2, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, MainActivity.PERMISSION_REQUEST_CODE);
        }
        if (isPermissionGranted) {
            if (imageMode) {
                CodeUtils.saveImage(this.activity, qrBitmap);
            } else {
                CodeUtils.saveImageWithText(this.activity, qrText, qrBitmap);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // activity must be non-null here; checkNotNull throws otherwise. onCreateView and
        // saveImage rely on both fields set in this method.
        super.onCreate(bundle);
        this.activity = getActivity();
        Intrinsics.checkNotNull(this.activity);
        // The application context is kept for prefs and messages so they do not hold the activity
        // itself.
        this.appContext = this.activity.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Builds the layout, then looks up each required view in a fixed order. Only when all are
        // found does it create the binding, reset the widgets to the barcode state, attach every
        // listener and return the root. The first missing view stops the chain and ends in the
        // exception after the nested blocks.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(com.brinotix.qr.code.reader.scanner.barcode.R.layout.fragment_generate, container, false);
        // A new view starts on the barcode UI, so the shared mode starts there again too.
        inputMode = 5;
        // id of the view being looked up, reported if it is missing
        int id = com.brinotix.qr.code.reader.scanner.barcode.R.id.BtnLayout;
        // Each nested lookup first stores its id in id and then continues only if the view was
        // found. If inputText3 were missing, for example, id would still hold R.id.inputText3 when
        // the exception is built.
        LinearLayout btnLayout = (LinearLayout) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.BtnLayout);
        if (btnLayout != null) {
            id = com.brinotix.qr.code.reader.scanner.barcode.R.id.TopLayout;
            LinearLayout topLayout = (LinearLayout) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.TopLayout);
            if (topLayout != null) {
                id = com.brinotix.qr.code.reader.scanner.barcode.R.id.TopScrollBtn;
                HorizontalScrollView topScrollBtn = (HorizontalScrollView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.TopScrollBtn);
                if (topScrollBtn != null) {
                    id = com.brinotix.qr.code.reader.scanner.barcode.R.id.ad_view_container;
                    FrameLayout adViewContainer = (FrameLayout) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.ad_view_container);
                    if (adViewContainer != null) {
                        id = com.brinotix.qr.code.reader.scanner.barcode.R.id.barcode_btn;
                        ImageView barcodeBtn = (ImageView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.barcode_btn);
                        if (barcodeBtn != null) {
                            id = com.brinotix.qr.code.reader.scanner.barcode.R.id.color;
                            ImageView color = (ImageView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.color);
                            if (color != null) {
                                id = com.brinotix.qr.code.reader.scanner.barcode.R.id.contact_btn;
                                ImageView contactBtn = (ImageView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.contact_btn);
                                if (contactBtn != null) {
                                    id = com.brinotix.qr.code.reader.scanner.barcode.R.id.contact_choose_btn;
                                    ImageButton contactChooseBtn = (ImageButton) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.contact_choose_btn);
                                    if (contactChooseBtn != null) {
                                        id = com.brinotix.qr.code.reader.scanner.barcode.R.id.email_btn;
                                        ImageView emailBtn = (ImageView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.email_btn);
                                        if (emailBtn != null) {
                                            id = com.brinotix.qr.code.reader.scanner.barcode.R.id.generate_btn;
                                            TextView generateBtn = (TextView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.generate_btn);
                                            if (generateBtn != null) {
                                                id = com.brinotix.qr.code.reader.scanner.barcode.R.id.generate_txt;
                                                TextView generateTxt = (TextView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.generate_txt);
                                                if (generateTxt != null) {
                                                    id = com.brinotix.qr.code.reader.scanner.barcode.R.id.inputLayout;
                                                    RelativeLayout inputLayout = (RelativeLayout) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.inputLayout);
                                                    if (inputLayout != null) {
                                                        id = com.brinotix.qr.code.reader.scanner.barcode.R.id.inputLayout2;
                                                        RelativeLayout inputLayout2 = (RelativeLayout) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.inputLayout2);
                                                        if (inputLayout2 != null) {
                                                            id = com.brinotix.qr.code.reader.scanner.barcode.R.id.inputLayout3;
                                                            RelativeLayout inputLayout3 = (RelativeLayout) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.inputLayout3);
                                                            if (inputLayout3 != null) {
                                                                id = com.brinotix.qr.code.reader.scanner.barcode.R.id.inputLayout4;
                                                                RelativeLayout inputLayout4 = (RelativeLayout) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.inputLayout4);
                                                                if (inputLayout4 != null) {
                                                                    id = com.brinotix.qr.code.reader.scanner.barcode.R.id.inputLayout5;
                                                                    RelativeLayout inputLayout5 = (RelativeLayout) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.inputLayout5);
                                                                    if (inputLayout5 != null) {
                                                                        id = com.brinotix.qr.code.reader.scanner.barcode.R.id.inputText;
                                                                        EditText inputText = (EditText) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.inputText);
                                                                        if (inputText != null) {
                                                                            id = com.brinotix.qr.code.reader.scanner.barcode.R.id.inputText2;
                                                                            EditText inputText2 = (EditText) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.inputText2);
                                                                            if (inputText2 != null) {
                                                                                id = com.brinotix.qr.code.reader.scanner.barcode.R.id.inputText3;
                                                                                EditText inputText3 = (EditText) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.inputText3);
                                                                                if (inputText3 != null) {
                                                                                    id = com.brinotix.qr.code.reader.scanner.barcode.R.id.inputText4;
                                                                                    EditText inputText4 = (EditText) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.inputText4);
                                                                                    if (inputText4 != null) {
                                                                                        id = com.brinotix.qr.code.reader.scanner.barcode.R.id.layoutInputs;
                                                                                        LinearLayout layoutInputs = (LinearLayout) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.layoutInputs);
                                                                                        if (layoutInputs != null) {
                                                                                            id = com.brinotix.qr.code.reader.scanner.barcode.R.id.linearLayout3;
                                                                                            LinearLayout linearLayout3 = (LinearLayout) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.linearLayout3);
                                                                                            if (linearLayout3 != null) {
                                                                                                id = com.brinotix.qr.code.reader.scanner.barcode.R.id.native_ad;
                                                                                                NativeAdUnitView nativeAdView = (NativeAdUnitView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.native_ad);
                                                                                                if (nativeAdView != null) {
                                                                                                    id = com.brinotix.qr.code.reader.scanner.barcode.R.id.outputBitmap;
                                                                                                    ImageView outputBitmap = (ImageView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.outputBitmap);
                                                                                                    if (outputBitmap != null) {
                                                                                                        id = com.brinotix.qr.code.reader.scanner.barcode.R.id.save;
                                                                                                        ImageView save = (ImageView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.save);
                                                                                                        if (save != null) {
                                                                                                            id = com.brinotix.qr.code.reader.scanner.barcode.R.id.share;
                                                                                                            ImageView share = (ImageView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.share);
                                                                                                            if (share != null) {
                                                                                                                id = com.brinotix.qr.code.reader.scanner.barcode.R.id.sms_btn;
                                                                                                                ImageView smsBtn = (ImageView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.sms_btn);
                                                                                                                if (smsBtn != null) {
                                                                                                                    id = com.brinotix.qr.code.reader.scanner.barcode.R.id.text_btn;
                                                                                                                    ImageView textBtn = (ImageView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.text_btn);
                                                                                                                    if (textBtn != null) {
                                                                                                                        id = com.brinotix.qr.code.reader.scanner.barcode.R.id.url_btn;
                                                                                                                        ImageView urlBtn = (ImageView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.url_btn);
                                                                                                                        if (urlBtn != null) {
                                                                                                                            id = com.brinotix.qr.code.reader.scanner.barcode.R.id.wifi_btn;
                                                                                                                            ImageView wifiBtn = (ImageView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.wifi_btn);
                                                                                                                            if (wifiBtn != null) {
                                                                                                                                id = com.brinotix.qr.code.reader.scanner.barcode.R.id.wifi_type;
                                                                                                                                Spinner wifiType = (Spinner) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.wifi_type);
                                                                                                                                if (wifiType != null) {
                                                                                                                                    // Reached only when every lookup above returned a
                                                                                                                                    // view. The root is cast to ConstraintLayout, so the
                                                                                                                                    // layout's root must be that type or the cast
                                                                                                                                    // throws.
                                                                                                                                    this.binding = new GenerateBinding((ConstraintLayout) view, btnLayout, topLayout, topScrollBtn, adViewContainer, barcodeBtn, color, contactBtn, contactChooseBtn, emailBtn, generateBtn, generateTxt, inputLayout, inputLayout2, inputLayout3, inputLayout4, inputLayout5, inputText, inputText2, inputText3, inputText4, layoutInputs, linearLayout3, nativeAdView, outputBitmap, save, share, smsBtn, textBtn, urlBtn, wifiBtn, wifiType);
                                                                                                                                    // Records the "Create_opened" event through logEvent
                                                                                                                                    // each time the view is created.
                                                                                                                                    logEvent("Create_opened");
                                                                                                                                    // The picker is built on the activity stored in
                                                                                                                                    // onCreate, with red, green and blue starting at 0,
                                                                                                                                    // which is black.
                                                                                                                                    ColorPicker newDialog = new ColorPicker(this.activity, 0, 0, 0);
                                                                                                                                    this.colorDialog = newDialog;
                                                                                                                                    Intrinsics.checkNotNull(newDialog);
                                                                                                                                    Button button = (Button) newDialog.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.okColorButton);
                                                                                                                                    GenerateBinding binding = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding);
                                                                                                                                    // In the visibility calls, 8 is View.GONE, which
                                                                                                                                    // hides a view and frees its space, and 4 is
                                                                                                                                    // View.INVISIBLE, which hides it but keeps its
                                                                                                                                    // space. Save, share and color start hidden, and the
                                                                                                                                    // contact picker button keeps its slot.
                                                                                                                                    binding.save.setVisibility(8);
                                                                                                                                    GenerateBinding binding2 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding2);
                                                                                                                                    binding2.share.setVisibility(8);
                                                                                                                                    GenerateBinding binding3 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding3);
                                                                                                                                    binding3.color.setVisibility(8);
                                                                                                                                    GenerateBinding binding4 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding4);
                                                                                                                                    binding4.contactChooseBtn.setVisibility(4);
                                                                                                                                    GenerateBinding binding5 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding5);
                                                                                                                                    // The starting widgets match inputMode 5, set above:
                                                                                                                                    // barcode title, barcode hint, only the first input
                                                                                                                                    // row shown and the barcode placeholder image.
                                                                                                                                    binding5.generateTxt.setText(getString(com.brinotix.qr.code.reader.scanner.barcode.R.string.generate_barcode));
                                                                                                                                    GenerateBinding binding6 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding6);
                                                                                                                                    binding6.inputText.setText("");
                                                                                                                                    GenerateBinding binding7 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding7);
                                                                                                                                    binding7.inputText2.setText("");
                                                                                                                                    GenerateBinding binding8 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding8);
                                                                                                                                    binding8.inputText3.setText("");
                                                                                                                                    GenerateBinding binding9 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding9);
                                                                                                                                    binding9.inputText4.setText("");
                                                                                                                                    GenerateBinding binding10 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding10);
                                                                                                                                    binding10.save.setVisibility(8);
                                                                                                                                    GenerateBinding binding11 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding11);
                                                                                                                                    binding11.share.setVisibility(8);
                                                                                                                                    GenerateBinding binding12 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding12);
                                                                                                                                    binding12.color.setVisibility(8);
                                                                                                                                    GenerateBinding binding13 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding13);
                                                                                                                                    binding13.contactChooseBtn.setVisibility(4);
                                                                                                                                    GenerateBinding binding14 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding14);
                                                                                                                                    binding14.inputText.setHint(com.brinotix.qr.code.reader.scanner.barcode.R.string.type_here_barcode);
                                                                                                                                    GenerateBinding binding15 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding15);
                                                                                                                                    // Input type 1 is InputType.TYPE_CLASS_TEXT, a plain
                                                                                                                                    // text keyboard. Digits are not enforced by the
                                                                                                                                    // keyboard in barcode mode; generateCode checks them
                                                                                                                                    // instead.
                                                                                                                                    binding15.inputText.setInputType(1);
                                                                                                                                    GenerateBinding binding16 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding16);
                                                                                                                                    // Rows two to five are hidden, so only the first
                                                                                                                                    // input row stays visible for a barcode.
                                                                                                                                    binding16.inputLayout2.setVisibility(8);
                                                                                                                                    GenerateBinding binding17 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding17);
                                                                                                                                    binding17.inputLayout3.setVisibility(8);
                                                                                                                                    GenerateBinding binding18 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding18);
                                                                                                                                    binding18.inputLayout4.setVisibility(8);
                                                                                                                                    GenerateBinding binding19 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding19);
                                                                                                                                    binding19.inputLayout5.setVisibility(8);
                                                                                                                                    GenerateBinding binding20 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding20);
                                                                                                                                    // The output area shows a barcode placeholder
                                                                                                                                    // drawable until a code has been made.
                                                                                                                                    binding20.outputBitmap.setImageResource(com.brinotix.qr.code.reader.scanner.barcode.R.drawable.barcode_bg);
                                                                                                                                    GenerateBinding binding21 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding21);
                                                                                                                                    // The six other type buttons get a transparent
                                                                                                                                    // background and their normal icon. Only the barcode
                                                                                                                                    // button gets the round background and white icon,
                                                                                                                                    // which marks barcode as the selected type.
                                                                                                                                    binding21.textBtn.setBackgroundResource(android.R.color.transparent);
                                                                                                                                    GenerateBinding binding22 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding22);
                                                                                                                                    binding22.textBtn.setImageResource(com.brinotix.qr.code.reader.scanner.barcode.R.drawable.ic_plain_text);
                                                                                                                                    GenerateBinding binding23 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding23);
                                                                                                                                    binding23.contactBtn.setBackgroundResource(android.R.color.transparent);
                                                                                                                                    GenerateBinding binding24 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding24);
                                                                                                                                    binding24.contactBtn.setImageResource(com.brinotix.qr.code.reader.scanner.barcode.R.drawable.ic_contact);
                                                                                                                                    GenerateBinding binding25 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding25);
                                                                                                                                    binding25.urlBtn.setBackgroundResource(android.R.color.transparent);
                                                                                                                                    GenerateBinding binding26 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding26);
                                                                                                                                    binding26.urlBtn.setImageResource(com.brinotix.qr.code.reader.scanner.barcode.R.drawable.link_transparent);
                                                                                                                                    GenerateBinding binding27 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding27);
                                                                                                                                    binding27.emailBtn.setBackgroundResource(android.R.color.transparent);
                                                                                                                                    GenerateBinding binding28 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding28);
                                                                                                                                    binding28.emailBtn.setImageResource(com.brinotix.qr.code.reader.scanner.barcode.R.drawable.ic_email);
                                                                                                                                    GenerateBinding binding29 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding29);
                                                                                                                                    binding29.wifiBtn.setBackgroundResource(android.R.color.transparent);
                                                                                                                                    GenerateBinding binding30 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding30);
                                                                                                                                    binding30.wifiBtn.setImageResource(com.brinotix.qr.code.reader.scanner.barcode.R.drawable.ic_wifi);
                                                                                                                                    GenerateBinding binding31 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding31);
                                                                                                                                    binding31.barcodeBtn.setBackgroundResource(com.brinotix.qr.code.reader.scanner.barcode.R.drawable.round);
                                                                                                                                    GenerateBinding binding32 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding32);
                                                                                                                                    binding32.barcodeBtn.setImageResource(com.brinotix.qr.code.reader.scanner.barcode.R.drawable.ic_barcode_white);
                                                                                                                                    GenerateBinding binding33 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding33);
                                                                                                                                    binding33.smsBtn.setBackgroundResource(android.R.color.transparent);
                                                                                                                                    GenerateBinding binding34 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding34);
                                                                                                                                    binding34.smsBtn.setImageResource(com.brinotix.qr.code.reader.scanner.barcode.R.drawable.ic_sms);
                                                                                                                                    GenerateBinding binding35 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding35);
                                                                                                                                    // The native ad view gets its unit key before the
                                                                                                                                    // view is returned.
                                                                                                                                    binding35.nativeAd.setKey("YOUR_NATIVE_AD_KEY");
                                                                                                                                    GenerateBinding binding36 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding36);
                                                                                                                                    // Each listener is built with this fragment, so it
                                                                                                                                    // can read the binding and fields and call
                                                                                                                                    // generateCode, saveImage and the validators.
                                                                                                                                    binding36.generateBtn.setOnClickListener(new GenerateClickListener(this));

                                                                                                                                    GenerateBinding binding38 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding38);
                                                                                                                                    // The spinner's selection changes go to
                                                                                                                                    // GenerateSpinnerListener, which also gets this
                                                                                                                                    // fragment.
                                                                                                                                    binding38.wifiType.setOnItemSelectedListener(new GenerateSpinnerListener(this));

                                                                                                                                    GenerateBinding binding39 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding39);
                                                                                                                                    binding39.textBtn.setOnClickListener(new TextTypeClickListener(this));

                                                                                                                                    GenerateBinding binding40 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding40);
                                                                                                                                    binding40.contactBtn.setOnClickListener(new CreateContactClickListener(this));

                                                                                                                                    GenerateBinding binding41 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding41);
                                                                                                                                    binding41.urlBtn.setOnClickListener(new LinkTypeClickListener(this));

                                                                                                                                    GenerateBinding binding42 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding42);
                                                                                                                                    binding42.emailBtn.setOnClickListener(new EmailModeClickListener(this));

                                                                                                                                    GenerateBinding binding43 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding43);
                                                                                                                                    binding43.wifiBtn.setOnClickListener(new WifiTypeClickListener(this));

                                                                                                                                    GenerateBinding binding44 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding44);
                                                                                                                                    binding44.barcodeBtn.setOnClickListener(new BarcodeTypeClickListener(this));

                                                                                                                                    GenerateBinding binding45 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding45);
                                                                                                                                    binding45.smsBtn.setOnClickListener(new SmsTypeClickListener(this));

                                                                                                                                    GenerateBinding binding46 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding46);
                                                                                                                                    // The contact picker button is wired even while
                                                                                                                                    // invisible, so it responds once another state shows
                                                                                                                                    // it.
                                                                                                                                    binding46.contactChooseBtn.setOnClickListener(new PickContactClickListener(this));
                                                                                                                                    GenerateBinding binding47 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding47);
                                                                                                                                    binding47.save.setOnClickListener(new SaveClickListener(this));

                                                                                                                                    GenerateBinding binding48 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding48);
                                                                                                                                    binding48.share.setOnClickListener(new CreateShareListener(this));

                                                                                                                                    GenerateBinding binding49 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding49);
                                                                                                                                    binding49.color.setOnClickListener(new ColorChangeClickListener(this));

                                                                                                                                    // colorDialog was assigned above in this method, so
                                                                                                                                    // checkNotNull passes. The color callback goes to
                                                                                                                                    // SelectedColorListener with this fragment.
                                                                                                                                    ColorPicker dialog = this.colorDialog;
                                                                                                                                    Intrinsics.checkNotNull(dialog);
                                                                                                                                    dialog.setCallback(new SelectedColorListener(this));

                                                                                                                                    GenerateBinding binding51 = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(binding51);
                                                                                                                                    // The returned root is the inflated view, now held
                                                                                                                                    // inside the binding.
                                                                                                                                    ConstraintLayout constraintLayout = binding51.root;
                                                                                                                                    return constraintLayout;
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then holds that view's id, so the message
        // names the first missing view rather than the last one checked.
        String resourceName = String.valueOf(view.getResources().getResourceName(id));
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final boolean isValidEmail(CharSequence charSequence) {
        boolean isValid = true;
        if (TextUtils.isEmpty(charSequence) || !Patterns.EMAIL_ADDRESS.matcher(charSequence).matches()) {
            isValid = false;
            Toast.makeText(requireActivity(), "Please enter a valid e-mail!", Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    // A valid phone number has no letters, starts with "+" and is 7 to 13 characters long
    public final boolean isValidPhone(String phone) {
        // Only ASCII letters are rejected. Spaces, dashes and other symbols pass this test, so "+1
        // 234-567" with length 10 is accepted.
        boolean hasLetters = Pattern.compile("[a-zA-Z]").matcher(phone).find();
        boolean isValid = true;
        // The length tests come before charAt(0) in the || chain. An empty string is therefore
        // rejected by the short-length test without reaching charAt. Examples: "+123456" has
        // length 7 and passes; "1234567" fails on its first character; a 14-character string fails
        // on length.
        if (hasLetters || 7 > phone.length() || phone.length() >= 14 || !Intrinsics.areEqual(String.valueOf(phone.charAt(0)), "+") || phone.length() <= 0) {
            isValid = false;
            Toast.makeText(requireActivity(), "Please enter a valid phone number!", Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    /**
     * Appends one entry to each of three lists in ListPrefs: text, date and color. All three are
     * updated in one call, so the same index in each list describes the same created code. Each
     * list is read, extended and written back whole under its own key.
     */
    public final void saveToHistory() {
        ArrayList<String> list = ListPrefs.getInstance(this.appContext).getList("result_list_of_created");
        String saveText = this.resultText;
        // A null resultText throws here, before any list is written, so the three lists stay the
        // same length.
        Intrinsics.checkNotNull(saveText);
        list.add(saveText);
        ListPrefs.getInstance(this.appContext).putList("result_list_of_created", list);

        // The default locale must equal Locale.US exactly to get month-first dates. Any other
        // locale, including other English ones, gets day-first. Both patterns use 24-hour time to
        // the minute.
        String currentDate = Intrinsics.areEqual(Locale.getDefault(), Locale.US) ? new SimpleDateFormat("MM.dd.yyyy HH:mm").format(Calendar.getInstance().getTime()) : new SimpleDateFormat("dd.MM.yyyy HH:mm").format(Calendar.getInstance().getTime());
        ArrayList<String> list2 = ListPrefs.getInstance(this.appContext).getList("date_list_of_created");
        list2.add(currentDate);
        ListPrefs.getInstance(this.appContext).putList("date_list_of_created", list2);

        // Created codes are stored with black as their color
        ArrayList<String> list3 = ListPrefs.getInstance(this.appContext).getList("color_list_of_created");
        list3.add(Integer.toString(Color.BLACK));
        ListPrefs.getInstance(this.appContext).putList("color_list_of_created", list3);
    }

    // Fills the inputs with the name and phone number of the picked contact
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1 is the request code used by the contact picker started in onRequestPermissionsResult.
        // A cancelled pick changes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Intrinsics.checkNotNull(intent);
            // The intent and its data URI are required non-null. A successful pick without data
            // throws here.
            Uri contactData = intent.getData();
            Activity activity = this.activity;
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNull(contactData);
            // The first cursor is the picked contact's row. Its _id selects phone rows in the
            // second query, and has_phone_number is compared to "1" without regard to case.
            Cursor query = activity.getContentResolver().query(contactData, null, null, null, null);
            Intrinsics.checkNotNull(query);
            if (query.moveToFirst()) {
                String contactId = query.getString(query.getColumnIndexOrThrow("_id"));
                String hasPhone = query.getString(query.getColumnIndex("has_phone_number"));
                if (StringsKt.equals(hasPhone, "1", true)) {
                    // Only the first phone row is read, so a contact with several numbers gives
                    // just that first data1 value.
                    Cursor phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + contactId, null, null);
                    Intrinsics.checkNotNull(phones);
                    phones.moveToFirst();
                    String contactNumber = phones.getString(phones.getColumnIndex("data1"));
                    phones.close();
                    query.getString(query.getColumnIndex("display_name"));
                    // What is filled depends on the shared mode. Mode 1 takes the display name
                    // into inputText and the number into inputText2. Mode 6 takes only the number
                    // into inputText. Any other mode reads the contact but changes no field.
                    int mode = inputMode;
                    if (mode == 1) {
                        GenerateBinding binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.inputText.setText(query.getString(query.getColumnIndex("display_name")));
                        GenerateBinding binding2 = this.binding;
                        Intrinsics.checkNotNull(binding2);
                        binding2.inputText2.setText(contactNumber);
                    }
                    if (mode == 6) {
                        GenerateBinding binding3 = this.binding;
                        Intrinsics.checkNotNull(binding3);
                        binding3.inputText.setText(contactNumber);
                    }
                }
            }
            // The contact cursor is closed whether or not it had a row or a phone number.
            query.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode == MainActivity.PERMISSION_REQUEST_CODE) {
            int index = 0;
            int length = permissions.length;
            // An empty permissions array returns before the loop, so index 0 is never read from
            // empty arrays.
            if (length <= 0) {
                return;
            }
            while (true) {
                int next = index + 1;
                String permission = permissions[index];
                // permissions and grantResults are read index by index as pairs.
                int result = grantResults[index];
                if (Intrinsics.areEqual(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        // The retry uses the fields, not the arguments of the first saveImage
                        // call. It calls saveImage again, which checks the permission once more
                        // before saving.
                        saveImage(this.imageMode, this.qrText, this.qrBitmap);
                    } else {
                        CodeUtils.showMessage(this.appContext, getString(com.brinotix.qr.code.reader.scanner.barcode.R.string.permission_not_granted));
                    }
                } else if (Intrinsics.areEqual(permission, "android.permission.READ_CONTACTS")) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        // The pick action on ContactsContract.Contacts.CONTENT_URI returns a
                        // contact URI, which onActivityResult queries for name and number.
                        Intent contactIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(contactIntent, 1);
                    } else {
                        CodeUtils.showMessage(this.appContext, getString(com.brinotix.qr.code.reader.scanner.barcode.R.string.permission_not_granted));
                    }
                }
                // The loop visits index 0 through length - 1 and stops after the last pair. With
                // two permissions it handles index 0, then 1, then returns.
                if (next >= length) {
                    return;
                }
                index = next;
            }
        }
    }
}
