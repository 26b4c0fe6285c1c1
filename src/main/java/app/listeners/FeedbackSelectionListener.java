/*
 * Selection listener for the feedback screen's selectable text field; it only stores the activity
 * and defines no callback methods itself.
 */
package app.listeners;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;
import com.brinotix.qr.code.reader.scanner.barcode.views.EditTextSelectable;

public final class FeedbackSelectionListener implements EditTextSelectable.SelectionListener {

    public final FeedbackActivity activity;

    public FeedbackSelectionListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
