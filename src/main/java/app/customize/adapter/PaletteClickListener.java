/*
 * Reports a tap on the palette tile by passing a newly made ColorFilter of type "PALETTE" to the
 * owning ColorAdapter's listener instead of the tile's bound item.
 */
package app.customize.adapter;

import android.view.View;

import app.callbacks.StyleSelectListener;
import app.qrcode.ColorFilter;

public final class PaletteClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;

    public PaletteClickListener(ColorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ColorFilter item = new ColorFilter("PALETTE");
        StyleSelectListener styleSelectListener = this.adapter.listener;
        styleSelectListener.onStyleSelected(item);
    }
}
