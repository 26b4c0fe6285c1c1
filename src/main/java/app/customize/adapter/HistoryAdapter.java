/*
 * Lists saved scan history, pairing each entry of texts with the entry of dates at the same index,
 * and shows a native ad slot in the first row only. Each row's title is the first line of the
 * content that CodeUtils.parse extracts from the stored text, shortened when long. Taps, long taps
 * and delete taps go to listener classes built around the holder, whose owner field points back at
 * this adapter. The HistoryListener interface carries those actions as row positions.
 */
package app.customize.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import java.util.ArrayList;

import app.supremo.ads.SupremoAds;
import app.util.CodeUtils;
import app.view.ViewInflater;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {


    /**
     * texts alone sets the row count, so dates needs at least as many entries or binding fails
     * with an index error.
     */
    public final ArrayList<String> texts;
    public final ArrayList<String> dates;
    public final HistoryListener listener;

    public HistoryAdapter(ArrayList<String> texts, ArrayList<String> dates, HistoryListener listener, Activity activity) {
        this.texts = texts;
        this.dates = dates;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_history, parent, false);
        return new HistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryViewHolder holder, int position) {
        String text = texts.get(position);
        String date = dates.get(position);
        // Only the first line of the parsed content is shown.
        String[] contentSplit = CodeUtils.parse(text).content.split("\n");

        String content = contentSplit[0];
        // A 30-character first line becomes its first 25 characters plus "...", 28 characters in
        // all.
        if (contentSplit[0].length() > 26) {
            content = content.substring(0, 25) + "...";
        }
        holder.titleView.setText(content);
        holder.dateView.setText(date);
        // The same key is given to adView in the holder constructor, so canLoad checks the ad that
        // view shows.
        String adId = "QRscanner_QR-Native_1662984301877";
        // The native ad is only shown on the first row.
        if (position == 0 && SupremoAds.instance.canLoad(adId)) {
            Log.d("checkListSize", String.valueOf(position));
            holder.adView.setVisibility(View.VISIBLE);
        } else {
            // Other rows set GONE explicitly because holders are recycled; a holder that showed
            // the ad at row 0 would otherwise keep it when rebound further down.
            holder.adView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type, so every row is inflated from item_history, ad slot included.
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {

    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView dateView;
        public final ImageView deleteView;
        public final LinearLayout itemLayout;
        public final NativeAdUnitView adView;
        /**
         * Lets the click listener classes, which receive only the holder, reach the adapter.
         */
        public final HistoryAdapter owner = HistoryAdapter.this;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.result);
            dateView = itemView.findViewById(R.id.date);
            deleteView = itemView.findViewById(R.id.deleteButton);
            itemLayout = itemView.findViewById(R.id.item_history_layout);
            adView = itemView.findViewById(R.id.nativeAdRecyclerHistory);
            String id = "QRscanner_QR-Native_1662984301877";
            adView.setKey(id);
            // Listeners are attached once per holder rather than on each bind, and they get the
            // holder instead of a fixed position.
            itemLayout.setOnClickListener(new ItemActionClickListener(this));
            deleteView.setOnClickListener(new ItemDeleteClickListener(this));
            itemLayout.setOnLongClickListener(new ItemLongClickListener(this));
        }


    }

    public interface HistoryListener {
        void onDeleteClick(int position);
        void onItemClick(int position);
        void onItemLongClick(int position);
    }
}
