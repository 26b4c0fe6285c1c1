package com.brinotix.qr.code.reader.scanner.barcode.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;
import app.listeners.FeedbackSelectionListener;
import app.util.SelectionUtils;

import e.b.g.q;

/**
 * Edit field that reacts to cursor moves while a `FeedbackActivity` prefix is present.
 */
public class EditTextSelectable extends q {

    public EditTextSelectable.SelectionListener listener;

    public EditTextSelectable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (listener != null) {
            // The listener must be a `FeedbackSelectionListener`. Any other type throws here,
            // outside the try.
            FeedbackActivity activity = ((FeedbackSelectionListener) listener).activity;
            // Failures in moving the cursor are swallowed, so a selection change never crashes the
            // screen.
            try {
                // A cursor inside the leading text is moved to its end and a line break is appended
                if (selStart > SelectionUtils.lengthOf(activity.prefixText)) {
                    return;
                }
                activity.binding.feedbackInput.setSelection(SelectionUtils.lengthOf(activity.prefixText));
                activity.binding.feedbackInput.append("\n");
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public interface SelectionListener {
    }
}
