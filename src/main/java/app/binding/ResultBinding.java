/*
 * Finds the result screen's views once from an inflated root, so the activity can fill in the
 * scanned text and code image and wire the action buttons.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotix.qr.code.reader.scanner.barcode.R;

/**
 * Holds the result screen's views (layout activity_result); every field is final and set once.
 * The four style marks tell which actions the result's kind offers.
 */
public final class ResultBinding {
    public final View root;
    public final Button backButton;
    public final Button premiumButton;
    public final TextView resultText;
    public final ImageView qrImage;
    public final Button colorButton;
    public final View firstStyleMark;
    public final View secondStyleMark;
    public final View thirdStyleMark;
    public final View fourthStyleMark;
    public final Button button;
    public final Button copyButton;
    public final Button shareButton;
    public final Button saveButton;
    public final Button searchButton;
    public final Button openButton;
    public final Button shareImageButton;
    public final Button saveImageButton;

    /**
     * Each id is looked up under root only. An absent id leaves its field null, and a view of the
     * wrong class fails with a ClassCastException when it is assigned.
     */
    public ResultBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.result_back);
        this.premiumButton = root.findViewById(R.id.result_premium);
        this.resultText = root.findViewById(R.id.result_text);
        this.qrImage = root.findViewById(R.id.result_image);
        this.colorButton = root.findViewById(R.id.result_color);
        // The marks are kept in a fixed first-to-fourth order, looked up by the open, search, save
        // and wifi ids, so code that addresses them by position depends on this mapping.
        this.firstStyleMark = root.findViewById(R.id.result_mark_open);
        this.secondStyleMark = root.findViewById(R.id.result_mark_search);
        this.thirdStyleMark = root.findViewById(R.id.result_mark_save);
        this.fourthStyleMark = root.findViewById(R.id.result_mark_wifi);
        this.button = root.findViewById(R.id.result_action);
        this.copyButton = root.findViewById(R.id.result_copy);
        this.shareButton = root.findViewById(R.id.result_share);
        this.saveButton = root.findViewById(R.id.result_save);
        this.searchButton = root.findViewById(R.id.result_search);
        this.openButton = root.findViewById(R.id.result_open);
        this.shareImageButton = root.findViewById(R.id.result_share_image);
        this.saveImageButton = root.findViewById(R.id.result_save_image);
    }
}
