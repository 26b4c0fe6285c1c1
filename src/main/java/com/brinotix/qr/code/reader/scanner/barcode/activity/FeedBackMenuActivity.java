/*
 * Collects the user's e-mail and a description. Text watchers and click listeners on the fields do
 * the per-edit work, and the send listener relies on checkFields to mark empty fields. Five
 * seconds after opening, a shake animation is started once through a runnable posted on the main
 * looper. The emptiness rule is shared with FeedbackActivity through its static checkFilled.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.binding.InputBinding;
import app.listeners.FeedBackMenuAnimationListener;
import app.listeners.FeedBackMenuDescriptionDialogListener;
import app.listeners.FeedBackMenuDescriptionWatcher;
import app.listeners.FeedBackMenuEmailDialogListener;
import app.listeners.FeedBackMenuEmailWatcher;
import app.listeners.FeedBackMenuShakeRunnable;
import app.listeners.FeedbackBackClickListener;
import app.listeners.FeedbackNoAdsClickListener;
import app.listeners.FeedbackSubmitClickListener;

/**
 * "Contact us", opened from the settings: the user's e-mail and a description, sent as one mail.
 */
public class FeedBackMenuActivity extends AppCompatActivity {
    public InputBinding binding;
    /** Set by the first send: from then on every edit validates the fields again. */
    public boolean validateOnChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so setContentView can take the root
        // afterwards.
        View root = getLayoutInflater().inflate(R.layout.activity_contact_us, null, false);
        // The null arguments stand for views that this layout does not have.
        binding = new InputBinding(root.findViewById(R.id.contact_root), root.findViewById(R.id.contact_back),
                root.findViewById(R.id.contact_title), root.findViewById(R.id.contact_email),
                root.findViewById(R.id.contact_description), null, null, null, null, null,
                root.findViewById(R.id.contact_send), root.findViewById(R.id.contact_no_ads));
        setContentView(binding.root);

        binding.emailField.addTextChangedListener(new FeedBackMenuEmailWatcher(this));
        binding.descriptionField.addTextChangedListener(new FeedBackMenuDescriptionWatcher(this));
        binding.emailField.setOnClickListener(new FeedBackMenuEmailDialogListener(this));
        binding.descriptionField.setOnClickListener(new FeedBackMenuDescriptionDialogListener(this));
        binding.backIcon.setOnClickListener(new FeedbackBackClickListener(this));
        binding.noAdsIcon.setOnClickListener(new FeedbackNoAdsClickListener(this));
        binding.sendButton.setOnClickListener(new FeedbackSubmitClickListener(this));

        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // The listener and the runnable get the same Animation object.
        shake.setAnimationListener(new FeedBackMenuAnimationListener(this, shake));
        // Posted once, 5000 ms after creation, on the main looper.
        new Handler(getMainLooper()).postDelayed(new FeedBackMenuShakeRunnable(this, shake), 5000L);
    }

    /** Marks each empty field with an error; true when the e-mail and the description both hold text. */
    public boolean checkFields() {
        // The e-mail result is stored first so both fields are always checked and marked; a plain
        // && would skip the second one. For example, an empty e-mail with a filled description
        // marks only the e-mail and returns false.
        boolean emailOk = FeedbackActivity.checkFilled(binding.emailField);
        return FeedbackActivity.checkFilled(binding.descriptionField) && emailOk;
    }
}
