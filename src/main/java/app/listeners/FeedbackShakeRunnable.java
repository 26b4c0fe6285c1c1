/*
 * Runnable that flags empty fields on the feedback screen. It plays the given shake animation on
 * the email field when that field is empty, and on the note field when that one is empty. The two
 * checks are independent: both fields shake when both are empty, and neither does when both have
 * text.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.view.animation.Animation;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

import app.binding.NoteEditorBinding;

public final class FeedbackShakeRunnable implements Runnable {
    private final FeedbackActivity activity;
    private final Animation animation;

    public FeedbackShakeRunnable(FeedbackActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        FeedbackActivity activity = this.activity;
        Animation animation = this.animation;
        // A null activity or animation given to the constructor fails here when the runnable runs,
        // not when it is built.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(animation, "$animShake");
        NoteEditorBinding binding = activity.binding;
        // Every read of binding is checked, so running this before the activity sets its binding
        // throws rather than doing nothing.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // TextUtils.isEmpty treats null and zero-length text alike; text made only of spaces
        // counts as filled and does not shake.
        if (TextUtils.isEmpty(binding.emailField.getText())) {
            NoteEditorBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.emailField.startAnimation(animation);
        }
        NoteEditorBinding binding3 = activity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (TextUtils.isEmpty(binding3.noteField.getText())) {
            NoteEditorBinding binding5 = activity.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding5.noteField.startAnimation(animation);
        }
    }
}
