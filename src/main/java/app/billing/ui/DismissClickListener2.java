package app.billing.ui;

import android.view.View;

/**
 * Closes the rate dialog without writing any preference.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final RateUsDialog host;

    public DismissClickListener2(RateUsDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.dismiss();
    }
}
