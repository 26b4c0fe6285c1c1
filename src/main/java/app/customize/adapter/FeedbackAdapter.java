/*
 * Shows feedback options as tappable chips and tracks which ones are selected by their text.
 * onBindViewHolder styles a chip as selected when its text is in selectedItems.
 * FeedbackClickListener toggles a chip, calling styleItem with notify set to select it or undoing
 * the style itself to deselect it. Both paths report to the FeedbackListener and update
 * selectedItems, the list passed in by whoever built the adapter.
 */
package app.customize.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.binding.PairTextBinding;

import java.util.ArrayList;
import java.util.Objects;

public final class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FeedbackListener listener;
    public final ArrayList<String> items;
    /**
     * Holds chip texts, not positions, so two items with the same text are selected and deselected
     * together.
     */
    public final ArrayList<String> selectedItems;

    public FeedbackAdapter(FeedbackListener listener, ArrayList<String> items, ArrayList<String> selectedItems) {
        this.listener = listener;
        this.items = items;
        this.selectedItems = selectedItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_feedback, parent, false);
        Objects.requireNonNull(view, "rootView");
        // The root of item_feedback must itself be a TextView; the same view serves as both halves
        // of the binding.
        TextView textView = (TextView) view;
        PairTextBinding binding = new PairTextBinding(textView, textView);
        return new FeedbackViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedbackViewHolder feedbackHolder = (FeedbackViewHolder) holder;
        feedbackHolder.label.setText(this.items.get(position));
        feedbackHolder.label.setOnClickListener(new FeedbackClickListener(this, position, feedbackHolder));
        if (this.selectedItems.contains(this.items.get(position))) {
            styleItem(position, feedbackHolder.label, false);
        } else {
            // A recycled holder may still wear a selected chip's look: back to the plain one.
            feedbackHolder.label.setTextColor(Color.BLACK);
            feedbackHolder.label.setElevation(0.0f);
            feedbackHolder.label.setBackground(ContextCompat.getDrawable(feedbackHolder.label.getContext(), R.drawable.item_feedback));
        }
    }

    /**
     * With notify false it only applies the selected look, as on bind. With notify true it also
     * reports onItemSelected and adds the text to selectedItems, so it must not be called that way
     * for a chip that is already selected, or the text would be added twice.
     */
    public final void styleItem(int position, TextView textView, boolean notify) {
        textView.setTextColor(Color.WHITE);
        Context context = textView.getContext();
        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_feedback_selected));
        float dimension = textView.getContext().getResources().getDimension(R.dimen.small_margin);
        textView.setElevation(dimension);
        if (notify) {
            FeedbackListener listener = this.listener;
            String text = textView.getText().toString();
            listener.onItemSelected(position, text);
            ArrayList selectedItems = this.selectedItems;
            String text2 = textView.getText().toString();
            selectedItems.add(text2);
        }
    }

    public interface FeedbackListener {
        void onItemDeselected(int position, String text);
        void onItemSelected(int position, String text);
    }

    public static final class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public FeedbackViewHolder(PairTextBinding binding) {
            super(binding.first);
            // first and second are the same TextView here, so itemView and label are one view.
            this.label = binding.second;
        }
    }
}
