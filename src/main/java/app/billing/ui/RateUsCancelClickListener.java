/*
 * Closes the rate dialog: a click dismisses the host dialog, whichever view triggered it.
 */
package app.billing.ui;

import android.view.View;

/**
 * Closes the rate dialog without writing any preference.
 */
public final class RateUsCancelClickListener implements View.OnClickListener {
    public final RateUsDialog host;

    public RateUsCancelClickListener(RateUsDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.dismiss();
    }
}
