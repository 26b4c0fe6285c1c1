/*
 * Reports a tap on the add-image tile by passing a newly made ColorFilter of type "ADD_IMAGE" to
 * the owning ColorAdapter's listener; the tile's bound item is not used.
 */
package app.customize.adapter;

import android.view.View;

import app.callbacks.StyleSelectListener;
import app.qrcode.ColorFilter;

public final class AddImageClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;

    public AddImageClickListener(ColorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ColorFilter item = new ColorFilter("ADD_IMAGE");
        StyleSelectListener styleSelectListener = this.adapter.listener;
        styleSelectListener.onStyleSelected(item);
    }
}
