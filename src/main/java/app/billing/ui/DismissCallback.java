/*
 * Adapts a one-argument function callback so that calling it dismisses the helper's dialog,
 * ignoring the argument and returning null.
 */
package app.billing.ui;

import kotlin.jvm.functions.Function1;

public final class DismissCallback implements Function1 {
    public final PremiumDialogHelper host;

    public DismissCallback(PremiumDialogHelper host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        PremiumDialogHelper helper = this.host;
        helper.dialog.dismiss();
        return null;
    }
}
