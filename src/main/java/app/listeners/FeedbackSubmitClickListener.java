/*
 * Submits the feedback form: validates the fields, reads the email and description, sends them
 * through a background coroutine, records the send time and thanks the user. An invalid form
 * returns early and keeps the screen open. Once past validation, the screen is closed with the
 * keyboard hidden even if a later step throws.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

import app.binding.InputBinding;
import app.prefs.AppPrefs;
import app.util.AnalyticsLogger;
import app.util.SendFeedbackEmail;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class FeedbackSubmitClickListener implements android.view.View.OnClickListener {
    public final FeedBackMenuActivity activity;

    public FeedbackSubmitClickListener(FeedBackMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedBackMenuActivity feedBackMenuActivity = this.activity;
        // Set before checkFields runs, so the flag stays on whatever the validation result.
        feedBackMenuActivity.validateOnChange = true;
        try {
            // Returning here skips the keyboard and finish steps below, leaving the user on the
            // screen to correct the fields.
            if (!feedBackMenuActivity.checkFields())
                return;
            InputBinding inputBinding = feedBackMenuActivity.binding;
            String email = inputBinding.emailField.getText().toString();
            inputBinding = feedBackMenuActivity.binding;
            String content = inputBinding.descriptionField.getText().toString();
            // The subject travels in a Ref holder handed to the coroutine body; the value it
            // carries at launch is Contact us.
            Ref.ObjectRef<String> subject = new Ref.ObjectRef<>();
            subject.element = "Feedback";
            subject.element = "Contact us";
            try {
                // Sends the feedback in the background.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(
                                Dispatchers.getIO()
                                        .plus(JobKt.Job(
                                                null
                                                ))),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new SendFeedbackEmail(feedBackMenuActivity, subject, email, content, null));
                // Logged right after launch, so the event marks that sending started, not that it
                // succeeded. The coroutine runs on the IO dispatcher in a new scope with its own
                // Job, not tied to the activity.
                AnalyticsLogger.logEvent(feedBackMenuActivity, "Feedback_send");
                AppPrefs.setLastFeedbackTime(System.currentTimeMillis());
            } catch (Exception exception) {
                // A failure to launch is only printed; the flow still goes on to the toast.
                exception.printStackTrace();
            }

            AppPrefs.setLastFeedbackTime(System.currentTimeMillis());
            Toast
                    .makeText(feedBackMenuActivity,
                            feedBackMenuActivity.getString(R.string.thank_feedback),
                            Toast.LENGTH_LONG)
                    .show();
        } catch (Throwable ignored) {
            // Any failure still closes the screen below.
        }
        AppPrefs.hideKeyboard(feedBackMenuActivity);
        // Finishing does not cancel the send, because its scope is independent of the activity.
        feedBackMenuActivity.finish();
    }
}
