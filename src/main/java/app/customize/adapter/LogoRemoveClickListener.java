/*
 * Turns any click on its view into a fixed selection sent to the LogoAdapter's listener.
 */
package app.customize.adapter;

import android.view.View;

public final class LogoRemoveClickListener implements View.OnClickListener {
    public final LogoAdapter pager;

    public LogoRemoveClickListener(LogoAdapter pager) {
        this.pager = pager;
    }

    @Override
    public final void onClick(View it) {
        // Always selects index 0, whichever view was clicked.
        this.pager.listener.select(0);
    }
}
