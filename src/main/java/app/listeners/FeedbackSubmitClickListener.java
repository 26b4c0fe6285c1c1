package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

import app.binding.InputBinding;
import app.util.AnalyticsLogger;
import app.util.SendFeedbackEmail;

public final class FeedbackSubmitClickListener implements android.view.View.OnClickListener {
    public final FeedBackMenuActivity activity;

    public FeedbackSubmitClickListener(FeedBackMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedBackMenuActivity feedBackMenuActivity = this.activity;
        // Set before validation, so it stays true even when validation fails and returns.
        feedBackMenuActivity.sendClicked = true;
        try {
            // Invalid fields return early, skipping the closing calls at the end, so the screen
            // stays open.
            if (!feedBackMenuActivity.validateFields())
                return;
            InputBinding inputBinding = feedBackMenuActivity.binding;
            String email = inputBinding.primaryField.getText().toString();
            inputBinding = feedBackMenuActivity.binding;
            String content = inputBinding.secondaryField.getText().toString();
            i.q.b.p<String> subject = new i.q.b.p<>();
            subject.p = "Feedback";
            subject.p = "Contact us";
            try {
                // Sends the feedback in the background.
                f.j.a.k_2.g0(f.j.a.k_2.a(
                                j.a.r0.b_3
                                        .plus(f.j.a.k_2.b(
                                                null,
                                                1,
                                                null))),
                        null,
                        null,
                        new SendFeedbackEmail(feedBackMenuActivity, subject, email, content, null), 3, null);
                // Logged only if launching the background job did not throw.
                AnalyticsLogger.logEvent(feedBackMenuActivity, "Feedback_send");
                e.w.f0.e_2.F(System.currentTimeMillis());
            } catch (Exception exception) {
                // A failure to launch is printed and is still followed by the thank-you toast.
                exception.printStackTrace();
            }

            e.w.f0.e_2.F(System.currentTimeMillis());
            // Duration 1 is Toast.LENGTH_LONG.
            Toast
                    .makeText(feedBackMenuActivity,
                            feedBackMenuActivity.getString(R.string.thank_feedback),
                            1)
                    .show();
        } catch (Throwable ignored) {
            // Any failure still closes the screen below.
        }
        // Reached after success or after any thrown error, but not after failed validation.
        e.w.f0.e_2.n(feedBackMenuActivity);
        feedBackMenuActivity.finish();
    }
}
