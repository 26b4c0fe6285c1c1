package app.customize.adapter;

import android.view.View;

public final class TabTwoClickListener implements View.OnClickListener {
    public final CustomizePager pager;

    public TabTwoClickListener(CustomizePager pager) {
        this.pager = pager;
    }

    @Override
    public final void onClick(View it) {
        // Always selects index 2, whichever view was clicked.
        this.pager.listener.select(2);
    }
}
