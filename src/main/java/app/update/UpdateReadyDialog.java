/*
 * Non-cancellable dialog announcing that a downloaded update is ready, with a positive and a
 * negative button. The constructor inflates the layout and looks up four required views. It wraps
 * them in the binding that showUpdateReadyDialog uses to attach click handlers. onCreate later
 * installs the binding's root as the window content, and neither the back key nor an outside touch
 * closes it.
 */
package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.UpdateReadyDialogBinding;

import androidx.appcompat.R;

public final class UpdateReadyDialog extends Dialog {

    public UpdateReadyDialogBinding binding;

    public UpdateReadyDialog(Activity activity) {
        super(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // Inflated with a null parent and without attaching, so the view is free to become the
        // dialog's content in onCreate.
        View view = LayoutInflater.from(activity)
                .inflate(com.brinotix.qr.code.reader.scanner.barcode.R.layout.dialog_update_ready, null, false);
        // Each id is remembered so the first missing view can be reported
        int missingId = com.brinotix.qr.code.reader.scanner.barcode.R.id.btn_negative;
        Button negativeButton = (Button) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.btn_negative);
        // Lookup order is negative, positive, description, title. If the positive button is
        // absent, for example, missingId still holds btn_positive when the checks fall through.
        if (negativeButton != null) {
            missingId = com.brinotix.qr.code.reader.scanner.barcode.R.id.btn_positive;
            Button positiveButton = (Button) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.btn_positive);
            if (positiveButton != null) {
                missingId = com.brinotix.qr.code.reader.scanner.barcode.R.id.tv_description;
                TextView descriptionView = (TextView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.tv_description);
                if (descriptionView != null) {
                    missingId = com.brinotix.qr.code.reader.scanner.barcode.R.id.tv_title;
                    TextView titleView = (TextView) view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.tv_title);
                    if (titleView != null) {
                        // The root is cast to ConstraintLayout, so a layout with a different root
                        // type fails here with ClassCastException.
                        this.binding = new UpdateReadyDialogBinding((ConstraintLayout) view, positiveButton, negativeButton, titleView, descriptionView);
                        // Only this path returns normally. Reaching the code below means one of
                        // the four views was not found.
                        setCancelable(false);
                        setCanceledOnTouchOutside(false);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Construction fails with a NullPointerException naming the missing resource, so no dialog
        // without a binding is ever built.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Android requires requestWindowFeature before setContentView, so this call must stay
        // ahead of the content call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // The transparent window background removes the theme's window background, so only the
        // inflated layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // binding is non-null here because the constructor either assigns it or throws.
        setContentView(this.binding.root);
    }
}
