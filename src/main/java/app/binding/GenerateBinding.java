/*
 * Bundles the create screen's views so the fragment can reach each control through one object. The
 * fragment passes every view in a single constructor call, and each one is copied into a final
 * field of the same name; nothing is looked up or checked here. The fields fall into groups used
 * together: the type buttons, the input rows with their texts and the security spinner, the output
 * image with its save and share icons, and the two views that hold ads.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

/**
 * The views of the create screen (layout fragment_generate), named after their ids, in the order
 * GenerateFragment finds them. Rows inputLayout to inputLayout4 hold inputText to inputText4, and
 * inputLayout5 holds the Wi-Fi security spinner.
 */
public final class GenerateBinding {
    public final ConstraintLayout root;
    public final LinearLayout btnLayout;
    public final LinearLayout topLayout;
    public final HorizontalScrollView topScrollBtn;
    /**
     * A plain FrameLayout holder; the binding only stores it and adds no child view to it.
     */
    public final FrameLayout adViewContainer;
    public final ImageView barcodeBtn;
    public final ImageView color;
    public final ImageView contactBtn;
    public final ImageButton contactChooseBtn;
    public final ImageView emailBtn;
    public final TextView generateBtn;
    public final TextView generateTxt;
    public final RelativeLayout inputLayout;
    public final RelativeLayout inputLayout2;
    public final RelativeLayout inputLayout3;
    public final RelativeLayout inputLayout4;
    public final RelativeLayout inputLayout5;
    public final EditText inputText;
    public final EditText inputText2;
    public final EditText inputText3;
    public final EditText inputText4;
    public final LinearLayout layoutInputs;
    public final LinearLayout linearLayout3;
    /**
     * The binding only stores this NativeAdUnitView; it neither loads nor shows an ad in it.
     */
    public final NativeAdUnitView nativeAd;
    public final ImageView outputBitmap;
    public final ImageView save;
    public final ImageView share;
    public final ImageView smsBtn;
    public final ImageView textBtn;
    public final ImageView urlBtn;
    public final ImageView wifiBtn;
    public final Spinner wifiType;

    /**
     * Takes thirty-two positional parameters, many of the same type: eleven ImageViews, five
     * RelativeLayouts, four EditTexts and four LinearLayouts. They must be passed in the declared
     * order, because swapping two of the same type compiles but binds the wrong view.
     */
    public GenerateBinding(ConstraintLayout root, LinearLayout btnLayout, LinearLayout topLayout,
            HorizontalScrollView topScrollBtn, FrameLayout adViewContainer, ImageView barcodeBtn, ImageView color,
            ImageView contactBtn, ImageButton contactChooseBtn, ImageView emailBtn, TextView generateBtn,
            TextView generateTxt, RelativeLayout inputLayout, RelativeLayout inputLayout2, RelativeLayout inputLayout3,
            RelativeLayout inputLayout4, RelativeLayout inputLayout5, EditText inputText, EditText inputText2,
            EditText inputText3, EditText inputText4, LinearLayout layoutInputs, LinearLayout linearLayout3,
            NativeAdUnitView nativeAd, ImageView outputBitmap, ImageView save, ImageView share, ImageView smsBtn,
            ImageView textBtn, ImageView urlBtn, ImageView wifiBtn, Spinner wifiType) {
        // Every parameter is stored, so each field is exactly the argument at its position, null
        // included.
        this.root = root;
        this.btnLayout = btnLayout;
        this.topLayout = topLayout;
        this.topScrollBtn = topScrollBtn;
        this.adViewContainer = adViewContainer;
        this.barcodeBtn = barcodeBtn;
        this.color = color;
        this.contactBtn = contactBtn;
        this.contactChooseBtn = contactChooseBtn;
        this.emailBtn = emailBtn;
        this.generateBtn = generateBtn;
        this.generateTxt = generateTxt;
        this.inputLayout = inputLayout;
        this.inputLayout2 = inputLayout2;
        this.inputLayout3 = inputLayout3;
        this.inputLayout4 = inputLayout4;
        this.inputLayout5 = inputLayout5;
        this.inputText = inputText;
        this.inputText2 = inputText2;
        this.inputText3 = inputText3;
        this.inputText4 = inputText4;
        this.layoutInputs = layoutInputs;
        this.linearLayout3 = linearLayout3;
        this.nativeAd = nativeAd;
        this.outputBitmap = outputBitmap;
        this.save = save;
        this.share = share;
        this.smsBtn = smsBtn;
        this.textBtn = textBtn;
        this.urlBtn = urlBtn;
        this.wifiBtn = wifiBtn;
        this.wifiType = wifiType;
    }
}
