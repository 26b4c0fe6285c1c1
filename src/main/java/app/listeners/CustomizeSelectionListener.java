package app.listeners;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import app.callbacks.TextSelectionListener;
import app.qrcode.TextStyle;

/**
 * Stores the chosen text style in the frame label and reapplies it. The selected flag does not
 * change the outcome.
 */
public final class CustomizeSelectionListener implements TextSelectionListener {

    private final CustomizeActivity activity;

    public CustomizeSelectionListener(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextSelected(TextStyle textStyle, boolean selected) {
        CustomizeActivity activity = this.activity;
        // The style is stored before applyStyle runs, so applyStyle sees the new value.
        activity.customization.frame.label = textStyle;
        activity.applyStyle();
    }
}
