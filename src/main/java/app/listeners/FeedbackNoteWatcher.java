/*
 * Guards the checked topics at the start of the feedback note. After each edit it adds up the
 * length of every checked entry in mapForCheck, counting each as its name plus "; ". If the note
 * is now shorter than that total, it rewrites the field to just the topics and moves the cursor to
 * their end. It then revalidates when validateOnChange is set.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

import java.util.Map;

/**
 * Keeps the checked topics at the head of the note, and re-runs validation after each edit once
 * validation is on.
 */
public final class FeedbackNoteWatcher implements TextWatcher {
    public final FeedbackActivity activity;

    public FeedbackNoteWatcher(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int selection = 0;
        // Only the length is compared, not the content. An edit that changes the topics but keeps
        // the text at least as long passes unchanged.
        int length = this.activity.binding.noteField.getText().length();
        int checkedLength = 0;
        for (Map.Entry<String, Boolean> entry : this.activity.mapForCheck.entrySet()) {
            if (entry.getValue().booleanValue()) {
                // Each checked topic takes its name plus "; ". For example, "Bug" and "UI" need
                // 3+2 + 2+2 = 9 characters.
                checkedLength += entry.getKey().length() + 2;
            }
        }
        // The checked topics were edited away: write them back and put the cursor behind them
        if (length < checkedLength) {
            // For example, with only "Bug" checked the minimum is 5. Deleting down to "Bu", which
            // is 2 characters, rewrites the note to "Bug; " with the cursor at 5.
            EditText editText = this.activity.binding.noteField;
            Map<String, Boolean> map = this.activity.mapForCheck;
            String str = "";
            // Walks the same map as the length sum, unchanged in between, so the rebuilt string
            // comes out exactly checkedLength long.
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                if (entry.getValue().booleanValue()) {
                    str = str + entry.getKey() + "; ";
                }
            }
            // Any other text is dropped. The rebuilt text is exactly checkedLength long, so when
            // setText fires this watcher again it skips this branch and stops.
            editText.setText(str);
            EditText editText2 = this.activity.binding.noteField;
            Map<String, Boolean> map2 = this.activity.mapForCheck;
            // selection is summed the same way as checkedLength, so it equals the length of the
            // rebuilt text and setSelection stays in range.
            for (Map.Entry<String, Boolean> entry2 : map2.entrySet()) {
                if (entry2.getValue().booleanValue()) {
                    selection += entry2.getKey().length() + 2;
                }
            }
            // The cursor lands at the end of the rebuilt topics.
            editText2.setSelection(selection);
        }
        // Runs on both paths, after any rewrite, so validation sees the restored text.
        if (this.activity.validateOnChange) {
            this.activity.validateFeedback();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
