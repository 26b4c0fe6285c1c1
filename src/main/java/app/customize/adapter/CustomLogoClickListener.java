/*
 * Forwards a click to the LogoAdapter's listener as a fixed selection, so the same handler serves
 * every view it is set on.
 */
package app.customize.adapter;

import android.view.View;

public final class CustomLogoClickListener implements View.OnClickListener {
    public final LogoAdapter pager;

    public CustomLogoClickListener(LogoAdapter pager) {
        this.pager = pager;
    }

    @Override
    public final void onClick(View it) {
        // Always selects index 2, whichever view was clicked.
        this.pager.listener.select(2);
    }
}
