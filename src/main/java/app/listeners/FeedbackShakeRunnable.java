package app.listeners;

import android.text.TextUtils;
import android.view.animation.Animation;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

import app.binding.NoteEditorBinding;
import i.q.b.h_2;

/**
 * Shakes each empty feedback field, email and note, with the given animation. Fields that already
 * hold text are left still.
 */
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
        h_2.f(activity, "this$0");
        h_2.f(animation, "$animShake");
        // The binding must be set before this runs, and each read checks it again.
        NoteEditorBinding binding = activity.binding;
        if (binding == null) {
            h_2.m("binding");
            throw null;
        }
        // The two checks are independent, so when both fields are empty both shake at once.
        if (TextUtils.isEmpty(binding.hintField.getText())) {
            NoteEditorBinding binding2 = activity.binding;
            if (binding2 == null) {
                h_2.m("binding");
                throw null;
            }
            binding2.hintField.startAnimation(animation);
        }
        NoteEditorBinding binding3 = activity.binding;
        if (binding3 == null) {
            h_2.m("binding");
            throw null;
        }
        if (TextUtils.isEmpty(binding3.noteField.getText())) {
            NoteEditorBinding binding5 = activity.binding;
            if (binding5 == null) {
                h_2.m("binding");
                throw null;
            }
            binding5.noteField.startAnimation(animation);
        }
    }
}
