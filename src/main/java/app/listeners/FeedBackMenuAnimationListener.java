/*
 * Chains a delayed shake after an animation. When the watched animation ends, a
 * FeedBackMenuShakeRunnable carrying the stored animation is queued on a new Handler. Start and
 * repeat events do nothing.
 */
package app.listeners;

import android.os.Handler;
import android.view.animation.Animation;

import com.brinotix.qr.code.reader.scanner.barcode.activity.FeedBackMenuActivity;

/**
 * Once the animation ends, posts a FeedBackMenuShakeRunnable after 5000 ms.
 */
public final class FeedBackMenuAnimationListener implements Animation.AnimationListener{
    public final FeedBackMenuActivity activity;
    /**
     * The animation passed to the runnable. It may differ from the one this listener is attached
     * to.
     */
    public final Animation animation;

    public FeedBackMenuAnimationListener(FeedBackMenuActivity feedBackMenuActivity , Animation animation){
        this.activity = feedBackMenuActivity;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Each end event posts a new runnable, so an animation that ends several times queues several
     * delayed shakes.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // The runnable receives the animation from the constructor, not the one passed in.
        // Handler() binds to the calling thread's Looper.
        new Handler().postDelayed(new FeedBackMenuShakeRunnable(activity , this.animation), 5000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
