/*
 * Collects feedback from topic chips, a free-text note and an e-mail. The topic strings come from
 * five resources, and the adapter is given the list that complaintData also refers to, so the
 * checked topics can be read through that field. Watchers and click listeners handle edits,
 * dialogs, back, no-ads and send; a shake animation starts once after five seconds. The static
 * checkFilled holds the emptiness rule that both feedback screens use.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.binding.NoteEditorBinding;
import app.customize.adapter.FeedbackAdapter;
import app.listeners.FeedbackAnimationListener;
import app.listeners.FeedbackBackListener;
import app.listeners.FeedbackEmailDialogListener;
import app.listeners.FeedbackEmailWatcher;
import app.listeners.FeedbackItemListener;
import app.listeners.FeedbackNoAdsListener;
import app.listeners.FeedbackNoteDialogListener;
import app.listeners.FeedbackNoteWatcher;
import app.listeners.FeedbackSelectionListener;
import app.listeners.FeedbackShakeRunnable;
import app.listeners.FeedbackSubmitListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The feedback form that a low rating opens: topic chips that go before the note, the user's
 * e-mail, and send (at most once a day).
 */
public class FeedbackActivity extends AppCompatActivity {
    public static int REQUEST_CODE;

    public NoteEditorBinding binding;
    /** The topics that were ever checked, in the order they were first checked, and their state. */
    public final Map<String, Boolean> mapForCheck = new LinkedHashMap<>();
    /** The checked topics, the list that the chips keep. */
    public Iterable<String> complaintData;
    /** Set by the first send: from then on every edit validates the fields again. */
    public boolean validateOnChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        // The null arguments stand for views that this layout does not have.
        binding = new NoteEditorBinding(root.findViewById(R.id.feedback_root), root.findViewById(R.id.feedback_back),
                root.findViewById(R.id.feedback_title), root.findViewById(R.id.feedback_email),
                root.findViewById(R.id.feedback_input), null, null, null, null, root.findViewById(R.id.feedback_toolbar),
                root.findViewById(R.id.feedback_send), root.findViewById(R.id.feedback_no_ads),
                root.findViewById(R.id.feedback_topics), null, null);
        setContentView(binding.root);

        // The topics keep the fixed order of the five hint resources.
        ArrayList<String> topics = new ArrayList<>();
        for (int id : new int[]{R.string.hint_1_feedback, R.string.hint_2_feedback, R.string.hint_3_feedback,
                R.string.hint_4_feedback, R.string.hint_5_feedback}) {
            topics.add(getString(id));
        }
        ArrayList<String> selected = new ArrayList<>();
        // complaintData and the adapter share one list object, so changes made through the chips
        // show up here.
        complaintData = selected;
        binding.topicList.setLayoutManager(new LinearLayoutManager(this));
        binding.topicList.setAdapter(new FeedbackAdapter(new FeedbackItemListener(this), topics, selected));

        binding.noteField.listener = new FeedbackSelectionListener(this);
        binding.noteField.addTextChangedListener(new FeedbackNoteWatcher(this));
        binding.emailField.addTextChangedListener(new FeedbackEmailWatcher(this));
        binding.noteField.setOnClickListener(new FeedbackNoteDialogListener(this));
        binding.emailField.setOnClickListener(new FeedbackEmailDialogListener(this));
        binding.backIcon.setOnClickListener(new FeedbackBackListener(this));
        binding.noAdsIcon.setOnClickListener(new FeedbackNoAdsListener(this));
        binding.sendButton.setOnClickListener(new FeedbackSubmitListener(this));

        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake.setAnimationListener(new FeedbackAnimationListener(this, shake));
        // Posted once, 5000 ms after creation; the listener and the runnable share the animation.
        new Handler(getMainLooper()).postDelayed(new FeedbackShakeRunnable(this, shake), 5000L);
    }

    /** Marks each empty field with an error; true when the e-mail and the note both hold text. */
    public boolean validateFeedback() {
        // The e-mail result is stored first so both fields are always checked and marked, rather
        // than the second being skipped after a failure.
        boolean emailOk = checkFilled(binding.emailField);
        return checkFilled(binding.noteField) && emailOk;
    }

    /** Shared by both feedback screens: an empty field gets an error, a filled one loses it. */
    public static boolean checkFilled(EditText field) {
        // The text is trimmed, so whitespace alone counts as empty: "  " becomes "" and the field
        // gets the error.
        boolean filled = !TextUtils.isEmpty(field.getText().toString().trim());
        // Passing null clears any error left from an earlier send.
        field.setError(filled ? null : field.getContext().getString(R.string.feedback_field_empty));
        return filled;
    }
}
