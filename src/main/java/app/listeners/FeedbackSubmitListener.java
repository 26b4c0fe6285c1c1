/*
 * Submit handler for the feedback screen. It allows a send only when more than 86400000 ms, one
 * day, has passed since the time stored under time_last_sending_feedback; otherwise it shows a
 * toast. With a valid form it reads the email and note and launches SendFeedbackEmail on an IO
 * coroutine scope. It then records the time and logs one analytics event for each selected
 * complaint that matches one of the five hint strings. Finally it thanks the user, hides the
 * keyboard and finishes the activity.
 */
package app.listeners;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.Toast;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

import app.binding.NoteEditorBinding;
import app.prefs.AppPrefs;
import app.util.AnalyticsLogger;
import app.util.SendFeedbackEmail;

public final class FeedbackSubmitListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    public FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(activity, "context");
        // Initialised with the activity before AppPrefs.prefs is read. With no stored time the
        // default 0 makes the difference the whole current epoch time, far above one day, so a
        // first send passes.
        AppPrefs.init(activity);
        // Only one feedback per day
        if ((System.currentTimeMillis() - AppPrefs.prefs.getLong("time_last_sending_feedback", 0L)) > 86400000L) {
            // This flag is set before validation, so it stays set even when validateFeedback fails.
            activity.validateOnChange = true;
            // validateFeedback decides whether anything is sent; when it returns false, this click
            // does nothing more.
            if (activity.validateFeedback()) {
                NoteEditorBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String textEmail = binding.emailField.getText().toString();
                NoteEditorBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // String.valueOf yields the text null for a null note, where the toString call
                // used for the email would throw.
                String textContentString = String.valueOf(binding2.noteField.getText());
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullParameter(textEmail, "textEmail");
                Intrinsics.checkNotNullParameter(textContentString, "textContentString");
                // The title is wrapped in a Ref holder, so SendFeedbackEmail receives a mutable
                // box holding Feedback rather than a plain string.
                Ref.ObjectRef<String> title = new Ref.ObjectRef<>();
                title.element = "Feedback";
                try {
                    // The coroutine runs in a new scope with its own Job on the IO dispatcher, so
                    // it is not tied to the activity and keeps running after finish().
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(JobKt.Job(null))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendFeedbackEmail(activity, title, textEmail, textContentString, null));
                    AnalyticsLogger.logEvent(activity, "Feedback_send");
                    // launch returns at once, so the time is stored before the email is actually
                    // sent, and a send that later fails still counts toward the daily limit.
                    AppPrefs.setLastFeedbackTime(System.currentTimeMillis());
                } catch (Exception e) {
                    // A failure to launch is only printed; complaint logging, the toast and finish
                    // still run, and the time is stored again below.
                    e.printStackTrace();
                }
                // complaintData must be set by the activity; an unset value throws here, after the
                // email send has already been launched.
                if (activity.complaintData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("complaintData");
                    throw null;
                }
                for (String complaintStr : activity.complaintData) {
                    Intrinsics.checkNotNullParameter(complaintStr, "complaintStr");
                    Intrinsics.checkNotNullParameter(activity, "context");
                    // Each complaint is matched by exact text against the localized hint strings.
                    // A complaint matching none is not logged, and repeated entries log once per
                    // entry.
                    if (Intrinsics.areEqual(complaintStr, activity.getString(R.string.hint_1_feedback))) {
                        AnalyticsLogger.logEvent(activity, "Feedback_qr_not_scanned");
                    } else if (Intrinsics.areEqual(complaintStr, activity.getString(R.string.hint_2_feedback))) {
                        AnalyticsLogger.logEvent(activity, "Feedback_to_much_ads");
                    } else if (Intrinsics.areEqual(complaintStr, activity.getString(R.string.hint_3_feedback))) {
                        AnalyticsLogger.logEvent(activity, "Feedback_crashes");
                    } else if (Intrinsics.areEqual(complaintStr, activity.getString(R.string.hint_4_feedback))) {
                        AnalyticsLogger.logEvent(activity, "Feedback_cant_create_qr");
                    } else if (Intrinsics.areEqual(complaintStr, activity.getString(R.string.hint_5_feedback))) {
                        AnalyticsLogger.logEvent(activity, "Feedback_other");
                    }
                }
                Toast.makeText(activity, activity.getString(R.string.thank_feedback), Toast.LENGTH_LONG).show();
                AppPrefs.hideKeyboard(activity);
                activity.finish();
                // The send time is written a second time, so the stored value ends up as this
                // later timestamp.
                AppPrefs.setLastFeedbackTime(System.currentTimeMillis());
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.one_feedback_day), Toast.LENGTH_LONG).show();
        }
    }
}
