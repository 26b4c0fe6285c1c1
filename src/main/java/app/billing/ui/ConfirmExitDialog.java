/*
 * Builds a full-screen dialog with a dimmed, untitled window, inflates its layout, checks that
 * four required views are present and wires them to click listeners. onCreate either binds all
 * views and returns, or throws an exception naming the first absent view. The exit listener given
 * to the constructor is only stored here.
 */
package app.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.binding.ConfirmExitDialogBinding;

public class ConfirmExitDialog extends Dialog {
    public ConfirmExitDialogBinding binding;
    public final ExitListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Alpha 125 of 255 over black gives a roughly half-transparent dim behind the dialog
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(125, 0, 0, 0)));
        View view = getLayoutInflater().inflate(R.layout.confirm_exit_dialog, null, false);
        // Look up each required view; the id of the first missing one is reported
        int missingId = R.id.close_dialog;
        // The checks run in a fixed order: close, no, message, yes. missingId is advanced before
        // each lookup, so on failure it holds the id that returned null; for example, an absent
        // yes button reports R.id.yes.
        ImageView closeDialog = (ImageView) view.findViewById(R.id.close_dialog);
        if (closeDialog != null) {
            missingId = R.id.no;
            TextView noButton = (TextView) view.findViewById(R.id.no);
            if (noButton != null) {
                missingId = R.id.textView2;
                TextView messageText = (TextView) view.findViewById(R.id.textView2);
                if (messageText != null) {
                    missingId = R.id.yes;
                    TextView yesButton = (TextView) view.findViewById(R.id.yes);
                    if (yesButton != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new ConfirmExitDialogBinding(root, closeDialog, noButton, messageText, yesButton);
                        setContentView(root);
                        // The close icon and the no button get separate listeners, each built
                        // around this dialog.
                        this.binding.closeDialog.setOnClickListener(new CancelClickListener(this));
                        this.binding.noButton.setOnClickListener(new DismissClickListener(this));
                        this.binding.yesButton.setOnClickListener(new FinishActivityClickListener(this));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public ConfirmExitDialog(Context context, ExitListener exitListener) {
        super(context, com.bumptech.glide.R.style.Theme_AppCompat_Light);
        this.listener = exitListener;
    }

    public interface ExitListener {
    }
}
