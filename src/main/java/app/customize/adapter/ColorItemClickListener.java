/*
 * Forwards a tap on a color row to the owning ColorAdapter's StyleSelectListener, passing the
 * ColorFilter that was bound to that row when this listener was created.
 */
package app.customize.adapter;

import android.view.View;

import app.callbacks.StyleSelectListener;
import app.qrcode.ColorFilter;

public final class ColorItemClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final ColorFilter item;

    public ColorItemClickListener(ColorAdapter adapter, ColorFilter item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ColorFilter item = this.item;
        StyleSelectListener styleSelectListener = this.adapter.listener;
        styleSelectListener.onStyleSelected(item);
    }
}
