package app.listeners;

import app.qrcode.ColorFilter;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import f.j.a.e_2;
import f.j.a.o.a;

public final class CustomizeColorPickerListener implements a {
    public final CustomizeActivity activity;

    public CustomizeColorPickerListener(CustomizeActivity customizeActivity) {
        this.activity = customizeActivity;
    }

    @Override
    public final void a(e_2 colorEnvelope, boolean fromUser) {
        CustomizeActivity customizeActivity = this.activity;
        if (customizeActivity.categoryAdapter.selectedPosition == 1) {
            customizeActivity.qrOptions.backgroundColor = new ColorFilter(colorEnvelope.a);
        } else {
            customizeActivity.qrOptions.foregroundColor = new ColorFilter(colorEnvelope.a);
        }
        customizeActivity.updatePreview();
    }
}
