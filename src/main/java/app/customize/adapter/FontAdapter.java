/*
 * Shows a list of fonts, each row drawing the font's name in that font's own typeface, and hands
 * row clicks to a FontClickListener built from the adapter and the row's position. The adapter
 * keeps the caller's ArrayList by reference, so binding and getItemCount both read that list.
 * logEvent is a separate helper that sends a named Firebase Analytics event carrying the current
 * local time.
 */
package app.customize.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.templates.TextEditFragmentHolder;
import app.view.ViewInflater;
import app.model.FontItem;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    public final Context context;
    public final boolean useDefaultStyle;
    public final TextEditFragmentHolder listener;
    /**
     * The empty initial list is replaced by the constructor's argument.
     */
    public ArrayList<FontItem> fontItems = new ArrayList<>();

    public FontAdapter(Context context, boolean useDefaultStyle, ArrayList<FontItem> items, TextEditFragmentHolder listener) {
        this.context = context;
        this.useDefaultStyle = useDefaultStyle;
        this.fontItems = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_fonts, parent, false);
        return new FontViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final FontViewHolder holder, int position) {
        // Text and typeface come from the same item, so each row previews its own font.
        holder.titleView.setText(fontItems.get(position).name);
        holder.titleView.setTypeface(fontItems.get(position).typeface);
        // A new listener is made on every bind so it carries the position this holder now shows; a
        // recycled holder gets a fresh one.
        holder.itemView.setOnClickListener(new FontClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return fontItems.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public FontViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
        }
    }

    public void logEvent(String event) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        // The time string uses two-digit day, month, year, hour, minute and second fields joined
        // by hyphens, formatted with the device's default locale.
        String date = new SimpleDateFormat("dd-MM-yy-HH-mm-ss", Locale.getDefault()).format(new Date());
        bundle.putString("time", date);
        analytics.logEvent(event, bundle);
    }
}
