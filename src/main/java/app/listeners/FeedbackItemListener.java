/*
 * Keeps the feedback note in step with the topic items. mapForCheck records each topic's checked
 * state. Selecting a topic puts "topic; " in front of the note, and deselecting strips that topic
 * back out. Both methods read and write the note through the activity's binding.
 */
package app.listeners;

import kotlin.text.StringsKt;
import app.binding.NoteEditorBinding;
import app.customize.adapter.FeedbackAdapter;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;
import com.brinotix.qr.code.reader.scanner.barcode.views.EditTextSelectable;


import java.util.Objects;

public final class FeedbackItemListener implements FeedbackAdapter.FeedbackListener {
    public final FeedbackActivity activity;

    public FeedbackItemListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    // Removes the unchecked topic from the note; the note is cleared if only whitespace would remain
    @Override
    public void onItemDeselected(int position, String str) {
        // The topic's state is recorded as unchecked before the note is edited.
        this.activity.mapForCheck.put(str, Boolean.FALSE);
        NoteEditorBinding noteEditorBinding = this.activity.binding;
        EditTextSelectable editTextSelectable = noteEditorBinding.noteField;
        String note = String.valueOf(editTextSelectable.getText());
        // Occurrences are removed case-sensitively in this order: " topic;", then "topic;", then
        // the bare topic. For example, deselecting "Slow" from "Bug; Slow; text" removes " Slow;"
        // and gives "Bug; text". The last pass also deletes the topic word wherever it appears in
        // typed text.
        String text = StringsKt.replace(StringsKt.replace(StringsKt.replace(note, " " + str + ";", "", false), str + ";", "", false), str, "", false);
        // Newlines, carriage returns and spaces are dropped here only to test whether anything
        // else remains. The kept text still has its spaces.
        String compactText = StringsKt.replace(StringsKt.replace(StringsKt.replace(text, "\n", "", false), "\r", "", false), " ", "", false);
        String property = System.getProperty("line.separator");
        String strippedText = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(compactText, property, "", false), "\\R", " ", false), "\\R+", " ", false), "\\r\\n|\\r|\\n", " ", false), "\\r|\\n", "", false);
        // Example: deselecting "Slow" from "Slow; " removes "Slow;", which leaves " ". That
        // compacts to "", so the note is cleared rather than left as a lone space.
        if ((strippedText.length() > 0) && !StringsKt.isBlank(strippedText)) {
            str = text;
        } else {
            str = "";
        }
        editTextSelectable.setText(str);
    }

    @Override
    public void onItemSelected(int position, String str) {
        // The checked state is stored before the note changes.
        this.activity.mapForCheck.put(str, Boolean.TRUE);
        FeedbackActivity feedbackActivity = this.activity;
        Objects.requireNonNull(feedbackActivity);
        // Uses the same "; " width that FeedbackNoteWatcher counts. The newest topic goes in
        // front of the older ones.
        String prefix = str + "; ";
        NoteEditorBinding noteEditorBinding = feedbackActivity.binding;
        // Example: with the note "Bug; ", selecting "Slow" gives "Slow; Bug; ".
        noteEditorBinding.noteField.setText(prefix + noteEditorBinding.noteField.getText());
    }
}
