/*
 * Makes a shake animation repeat with pauses. Each time the animation ends, a
 * FeedbackShakeRunnable carrying the activity and the shake animation is posted to run 5000 ms
 * later. The repeat and start callbacks do nothing.
 */
package app.listeners;

import android.os.Handler;
import android.view.animation.Animation;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedbackActivity;

public final class FeedbackAnimationListener implements Animation.AnimationListener {
    public final FeedbackActivity activity;
    public final Animation shakeAnimation;

    public FeedbackAnimationListener(FeedbackActivity feedbackActivity, Animation animation) {
        this.activity = feedbackActivity;
        this.shakeAnimation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A no-argument Handler binds to the looper of the thread that calls onAnimationEnd. The
        // runnable therefore runs on that same thread after 5 seconds.
        new Handler().postDelayed(new FeedbackShakeRunnable(this.activity, this.shakeAnimation), 5000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
