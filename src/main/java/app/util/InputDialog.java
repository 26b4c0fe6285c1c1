/*
 * Full-screen text entry dialog that edits either an email or a description, prefilled with
 * initialText. onCreate inflates the layout by hand and checks that the back button, submit button
 * and text field exist. It then wraps them in a TextInputDialogBinding and wires their clicks to
 * InputBackClickListener and InputSubmitClickListener, each of which receives the dialog itself.
 * The binding field stays null until onCreate has run.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.binding.TextInputDialogBinding;
import app.callbacks.TextChangeListener;

public class InputDialog extends Dialog {

    public final TextChangeListener listener;
    public final String initialText;
    public TextInputDialogBinding binding;
    public boolean isDescription = false;

    public InputDialog(Context context, TextChangeListener listener, boolean isDescription, String initialText) {
        super(context, R.style.Theme_Design_Light);
        this.listener = listener;
        this.isDescription = isDescription;
        this.initialText = initialText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        // The window fills the screen over a mostly opaque black backdrop, because the ARGB colour
        // has alpha CC, about 80 percent.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC000000")));

        View root = getLayoutInflater().inflate(R.layout.text_input_dialog, null, false);
        // missingId always holds the ID of the view currently being looked up, so when a lookup
        // returns null the exception names that view's resource. If all three views exist, the
        // method returns early and never throws.
        int missingId = R.id.backBtn;
        ImageView backBtn = root.findViewById(R.id.backBtn);
        if (backBtn != null) {
            missingId = R.id.submitBtn;
            TextView submitBtn = root.findViewById(R.id.submitBtn);
            if (submitBtn != null) {
                missingId = R.id.textInput;
                EditText textInput = root.findViewById(R.id.textInput);
                if (textInput != null) {
                    ConstraintLayout layout = (ConstraintLayout) root;
                    binding = new TextInputDialogBinding(layout, backBtn, submitBtn, textInput);
                    setContentView(layout);

                    // isDescription only switches the hint; the prefilled text comes from
                    // initialText either way.
                    binding.inputField.setHint(isDescription ? "Description" : "Email");

                    binding.inputField.setText(initialText);

                    binding.inputField.requestFocus();
                    // The keyboard is requested after a 200 ms delay on a Handler bound to this
                    // thread's looper, so the request comes after the field has taken focus.
                    new Handler().postDelayed(() -> {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(binding.inputField, InputMethodManager.SHOW_FORCED);
                    }, 200);

                    this.binding.backBtn.setOnClickListener(new InputBackClickListener(this));

                    this.binding.submitBtn.setOnClickListener(new InputSubmitClickListener(this));
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
