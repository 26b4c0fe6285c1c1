/*
 * Selects a logo by forwarding the bound QrFrame's logoId to the LogoAdapter's listener. The item
 * is fixed when the listener is built, so reusing a view for another frame requires setting a new
 * listener.
 */
package app.customize.adapter;

import android.view.View;

import app.qrcode.QrFrame;

public final class LogoClickListener implements View.OnClickListener {
    public final LogoAdapter pager;
    public final QrFrame item;

    public LogoClickListener(LogoAdapter pager, QrFrame item) {
        this.pager = pager;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        QrFrame item = this.item;
        // Passes the frame's color value to the same select method the tab listeners call with
        // fixed indices.
        int logoId = item.logoId;
        this.pager.listener.select(logoId);
    }
}
