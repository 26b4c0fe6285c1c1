/*
 * An edit field that keeps the selection out of a leading block whose length comes from
 * `SelectionUtils.topicsPrefixLength` applied to the feedback activity's `mapForCheck`. When a
 * selection starts inside that block, the cursor of the activity's `noteField` moves to the
 * block's end and a line break is appended. Exceptions from that correction are swallowed.
 */
package com.brinotix.qr.code.reader.scanner.barcode.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;
import app.listeners.FeedbackSelectionListener;
import app.util.SelectionUtils;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextSelectable extends AppCompatEditText {

    /**
     * Must be a `FeedbackSelectionListener`, because `onSelectionChanged` casts it outside the
     * `try` and any other type throws `ClassCastException`.
     */
    public EditTextSelectable.SelectionListener listener;

    public EditTextSelectable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (listener != null) {
            FeedbackActivity activity = ((FeedbackSelectionListener) listener).activity;
            try {
                // A cursor inside the leading text is moved to its end and a line break is appended
                if (selStart >= SelectionUtils.topicsPrefixLength(activity.mapForCheck)) {
                    return;
                }
                activity.binding.noteField.setSelection(SelectionUtils.topicsPrefixLength(activity.mapForCheck));
                activity.binding.noteField.append("\n");
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public interface SelectionListener {
    }
}
