/*
 * Draws the user's attention to the empty fields of the feedback form. When run, it checks the
 * email field and then the description field of the activity's binding, and starts the stored
 * shake animation on each one whose text is empty. FeedBackMenuAnimationListener posts it, so it
 * runs on that handler's thread after the delay.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.animation.Animation;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

import app.binding.InputBinding;

public final class FeedBackMenuShakeRunnable implements Runnable {
    /**
     * The animation started on the empty fields, as given by the poster.
     */
    public final Animation animShake;
    public final FeedBackMenuActivity activity;

    public FeedBackMenuShakeRunnable(FeedBackMenuActivity activity, Animation animShake) {
        this.activity = activity;
        this.animShake = animShake;
    }

    // Shakes each feedback field that is still empty.
    @Override
    public final void run() {
        FeedBackMenuActivity feedBackMenuActivity = this.activity;
        Animation animation = this.animShake;
        // binding is used unchecked, so running this before it is set throws NullPointerException.
        InputBinding inputBinding = feedBackMenuActivity.binding;
        // TextUtils.isEmpty treats null text as empty too, so a field with no text at all also
        // shakes.
        CharSequence charSequence = inputBinding.emailField.getText();
        if (TextUtils.isEmpty(charSequence)) {
            inputBinding = feedBackMenuActivity.binding;
            inputBinding.emailField.startAnimation(animation);
        }
        // The second field is checked independently, so both fields shake when both are empty. The
        // same Animation instance is started on each.
        inputBinding = feedBackMenuActivity.binding;
        charSequence = inputBinding.descriptionField.getText();
        if (TextUtils.isEmpty(charSequence)) {
            inputBinding = feedBackMenuActivity.binding;
            inputBinding.descriptionField.startAnimation(animation);
        }
    }
}
