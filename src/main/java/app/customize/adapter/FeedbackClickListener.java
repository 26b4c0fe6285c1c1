/*
 * Toggles one feedback chip on tap. A chip whose text is already in the adapter's selectedItems is
 * restored to the plain look, reported through onItemDeselected and removed from the list; any
 * other chip goes through styleItem with notify set, which styles, reports and records it.
 */
package app.customize.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import java.util.ArrayList;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final int position;
    public final FeedbackAdapter.FeedbackViewHolder holder;

    public FeedbackClickListener(FeedbackAdapter adapter, int position, FeedbackAdapter.FeedbackViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        FeedbackAdapter.FeedbackViewHolder holder = this.holder;
        TextView textView = holder.label;
        // Selection is decided by the label's text at the time of the click, not by the position
        // stored at bind time.
        if (this.adapter.selectedItems.contains(holder.label.getText().toString())) {
            // Black undoes the white text that styleItem sets.
            textView.setTextColor(Color.BLACK);
            FeedbackAdapter.FeedbackListener feedbackListener = this.adapter.listener;
            String text = textView.getText().toString();
            feedbackListener.onItemDeselected(position, text);
            ArrayList selectedItems = this.adapter.selectedItems;
            String text2 = textView.getText().toString();
            // With the raw list this calls remove(Object), so it drops the first matching text
            // rather than an index.
            selectedItems.remove(text2);
            textView.setElevation(0.0f);
            Context context = textView.getContext();
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_feedback));
            return;
        }
        this.adapter.styleItem(this.position, textView, true);
    }
}
