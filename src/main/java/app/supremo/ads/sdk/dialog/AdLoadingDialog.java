/*
 * A dialog that cannot be cancelled and reports its dismissal through a replaceable listener field
 * instead of Dialog's single built-in slot.
 */
package app.supremo.ads.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.brinotix.qr.code.reader.scanner.barcode.R;

/**
 * The waiting dialog InterstitialAds shows over activity while the interstitial it asked for is
 * still loading. It cannot be cancelled by the user: the load, its timeout or the activity's stop
 * dismisses it. listener, when set, hears the dismissal.
 */
public final class AdLoadingDialog extends Dialog {
    public final Activity activity;
    public DialogInterface.OnDismissListener listener;

    public AdLoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        // The dialog's own dismiss listener is installed once and reads the field at dismissal
        // time. listener can therefore be set or changed after construction, or left null.
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad_loading);
    }
}
