/*
 * Shows one adapter row's progress bar while a gif task runs, then puts the finished bytes into
 * that row's thumbnail. onStarted shows the spinner, and onFinished hides it. Glide then loads the
 * data as an animated gif, but only while the adapter's activity is still alive.
 */
package app.customize.adapter;

import android.view.View;

import com.bumptech.glide.Glide;

import app.qrcode.QrGifCallback;

/**
 * Hides the row's spinner when a gif task ends, then loads the returned bytes into the thumbnail
 * through Glide.
 */
public class TemplateGifCallback implements QrGifCallback {

    /**
     * The target row is fixed here, so onFinished writes into this holder's views whatever they
     * show by then.
     */
    public final TemplateAdapter adapter;
    public final TemplateAdapter.TemplateViewHolder holder;

    public TemplateGifCallback(TemplateAdapter adapter, TemplateAdapter.TemplateViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onStarted() {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinished(byte[] data) {
        // The spinner is hidden even when the load below is skipped.
        holder.progressBar.setVisibility(View.GONE);
        // Glide must not load into a destroyed or finishing activity.
        boolean active = adapter.activity != null && !adapter.activity.isDestroyed() && !adapter.activity.isFinishing();
        if (active)
            Glide.with(adapter.activity).asGif().load(data).into(holder.thumbnail);
    }
}
