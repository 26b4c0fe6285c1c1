/*
 * Applies each color chosen in the picker to the working customization and redraws the preview.
 * Whether the color goes to the background or the foreground depends on which category the
 * category adapter has selected.
 */
package app.listeners;

import app.qrcode.ColorFilter;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public final class CustomizeColorPickerListener implements ColorEnvelopeListener {
    public final CustomizeActivity activity;

    public CustomizeColorPickerListener(CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }

    @Override
    public final void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
        CustomizeActivity customizeActivity = this.activity;
        // Index 1 means background. Every other index, including 0, sets the foreground. Each pick
        // replaces the whole ColorFilter with a new one, and the fromUser flag is not consulted.
        if (customizeActivity.categoryAdapter.selectedIndex == 1) {
            customizeActivity.customization.background = new ColorFilter(colorEnvelope.getColor());
        } else {
            customizeActivity.customization.foreground = new ColorFilter(colorEnvelope.getColor());
        }
        customizeActivity.updatePreview();
    }
}
