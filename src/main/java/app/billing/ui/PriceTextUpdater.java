/*
 * Runnable that writes the localized for_price string followed by the product's formatted price
 * into the helper's binding.titleText. It needs showPremiumPopup to have set binding first.
 */
package app.billing.ui;

import com.android.billingclient.api.SkuDetails;
import com.brinotix.qr.code.reader.scanner.barcode.R;

public class PriceTextUpdater implements Runnable {
    public final PremiumDialogHelper helper;
    public final SkuDetails skuDetails;

    public PriceTextUpdater(PremiumDialogHelper helper, SkuDetails skuDetails) {
        this.helper = helper;
        this.skuDetails = skuDetails;
    }

    @Override
    public void run() {
        helper.binding.titleText.setText(helper.context.getString(R.string.for_price) + " " + skuDetails.getPrice());
    }
}
