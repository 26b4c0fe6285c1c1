/*
 * Text watcher for the feedback email field. It calls validateFeedback on each change, but only
 * while the activity's validateOnChange flag is true.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

/**
 * Re-validates on edits only after validateOnChange is set.
 */
public final class FeedbackEmailWatcher implements TextWatcher {
    public final FeedbackActivity activity;

    public FeedbackEmailWatcher(FeedbackActivity feedbackActivity) {
       this.activity = feedbackActivity;
   }

   /**
    * Nothing is done before or after the change; only onTextChanged acts.
    */
   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
       // Called on each character change, so validateFeedback may run many times per second.
       if (this.activity.validateOnChange) this.activity.validateFeedback();
   }
}
