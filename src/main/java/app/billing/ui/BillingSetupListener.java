package app.billing.ui;

import android.widget.Toast;

public class BillingSetupListener implements f.b.a.a.e_2  {
    public final PremiumDialogHelper helper;

    public final Boolean onboarding;

    public BillingSetupListener(PremiumDialogHelper helper, Boolean onboarding) {
        this.helper = helper;
        this.onboarding = onboarding;
    }

    @Override
    public void a(f.b.a.a.g_2 billingResult) {
        if (billingResult.a == 0) {
            helper.queryProducts(onboarding);
        } else {
            // Handle setup failure
            Toast.makeText(helper.context, "Error " + billingResult.b, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void b() {
    }
}
