/*
 * Shows QR templates as a grid of thumbnails. For each QrBatch, binding either starts a
 * QrBitmaps.QrGifTask with a TemplateGifCallback given the adapter and holder when
 * template.pending is true, showing a progress bar, or draws one frame at once with
 * QrBitmaps.composeFrame. Both paths read the static CustomizeActivity.isBarcode flag. The holder
 * keeps its last task so a rebind can cancel it first, and a click hands the template to
 * TemplateClickListener along with this adapter.
 */
package app.customize.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import java.util.ArrayList;

import app.callbacks.Marker;
import app.qrcode.QrBatch;
import app.qrcode.QrBitmaps;
import app.view.ViewInflater;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {

    public final Activity activity;
    public final Marker listener;
    /**
     * Held by reference, so changes to the caller's list show up in getItemCount and binding.
     */
    public final ArrayList<QrBatch> templates;

    public TemplateAdapter(Activity activity, ArrayList<QrBatch> list, Marker listener) {
        this.activity = activity;
        this.templates = list;
        this.listener = listener;
    }

    /** The template grid hands its fragment's context, which is the customize screen. */
    public TemplateAdapter(Context context, ArrayList<QrBatch> list, Marker listener) {
        // Throws ClassCastException when the context is not an Activity.
        this((Activity) context, list, listener);
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_template, parent, false);
        return new TemplateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final TemplateViewHolder holder, int position) {
        QrBatch template = templates.get(position);
        // A task of the template this holder showed before must not write into it any more.
        if (holder.gifTask != null) {
            // cancel(false) does not interrupt a running background step; it marks the task
            // cancelled so AsyncTask calls onCancelled instead of onPostExecute.
            holder.gifTask.cancel(false);
            // Hidden here and shown again below only when the new template is pending.
            holder.progressBar.setVisibility(View.GONE);
        }
        if (template.pending) {
            holder.progressBar.setVisibility(View.VISIBLE);
            // execute returns the task itself, which is stored so the next bind on this holder can
            // cancel it.
            holder.gifTask = new QrBitmaps.QrGifTask(templates.get(position), new TemplateGifCallback(this, holder),
                    true, CustomizeActivity.isBarcode).execute();
        } else {
            // This path builds the bitmap synchronously on the main thread during binding.
            Bitmap data = QrBitmaps.composeFrame(template, CustomizeActivity.isBarcode);
            holder.thumbnail.setImageBitmap(data);
        }
        // Set on every bind so a recycled holder does not keep the previous template's badge
        // state.
        int visibility = template.loopForever ? View.VISIBLE : View.GONE;
        holder.premiumBadge.setVisibility(visibility);
        holder.itemView.setOnClickListener(new TemplateClickListener(this, template));
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final ProgressBar progressBar;
        public final ImageView premiumBadge;
        /**
         * Null until the first pending bind. It keeps the last task even after that task finishes,
         * and cancelling a finished AsyncTask has no effect.
         */
        public AsyncTask<?, ?, ?> gifTask;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.qr_img);
            progressBar = itemView.findViewById(R.id.progress);
            premiumBadge = itemView.findViewById(R.id.prem);
        }
    }
}
