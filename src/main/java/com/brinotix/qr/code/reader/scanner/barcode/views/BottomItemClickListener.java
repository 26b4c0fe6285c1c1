/*
 * Forwards a tap on a bottom tab to the OnItemChangeListener of its BottomItem; the listener is
 * read at each tap, so one set after construction still gets called.
 */
package com.brinotix.qr.code.reader.scanner.barcode.views;

import android.view.View;

/**
 * A tap on a tab hands the tab to its OnItemChangeListener, if one is set.
 */
public final class BottomItemClickListener implements View.OnClickListener {
    public final BottomItem item;

    public BottomItemClickListener(BottomItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (item.onItemChangeListener != null) {
            item.onItemChangeListener.onItemChanged(item);
        }
    }
}
