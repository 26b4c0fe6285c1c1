package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps root, title, content layout, confirm button and button row.
 */
public final class DialogBinding {
    public final ConstraintLayout contentLayout;
    public final Button confirmButton;
    public final LinearLayout buttonRow;
    public final TextView titleText;
    public final ConstraintLayout root;

    /**
     * Fourteen views are passed; the rest, including all the icons and line images, are dropped
     * after construction and cannot be read back.
     */
    public DialogBinding(ConstraintLayout root, TextView titleText, ImageView closeIcon, ImageView infoIcon,
            ConstraintLayout contentLayout, Button confirmButton, LinearLayout buttonRow, TextView messageText,
            ImageView dragHandle, ImageView underline, ImageView topLine, ImageView bottomLine, ImageView footerDivider,
            TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.buttonRow = buttonRow;
    }
}
