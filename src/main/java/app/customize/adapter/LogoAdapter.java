/*
 * Shows the logo choices for a QR code as rows of three kinds, chosen from each QrFrame's logoId:
 * a remove row, a custom-logo row and a plain logo image. getItemViewType maps logoId to a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder attaches a click
 * listener for that kind. Only the plain-logo listener receives the frame itself. The other two
 * receive just the adapter.
 */
package app.customize.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import java.util.ArrayList;

import app.callbacks.IndexSelectListener;
import app.qrcode.QrFrame;
import app.view.ViewInflater;

/**
 * QrFrame.logoId is used two ways: 1 and 2 mark the remove and custom rows, and any other value is
 * a drawable resource id.
 */
public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.LogoViewHolder> {

    public final IndexSelectListener listener;
    public ArrayList<QrFrame> logos = new ArrayList<>();

    public LogoAdapter(Context context, ArrayList<QrFrame> logos, IndexSelectListener listener) {
        this.logos = logos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LogoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // item_logo is the layout for type 3, and types 1 and 2 replace it.
        View itemView = ViewInflater.inflate(parent, R.layout.item_logo, parent, false);
        if (viewType == 1)
            itemView = ViewInflater.inflate(parent, R.layout.item_logo_remove, parent, false);
        if (viewType == 2)
            itemView = ViewInflater.inflate(parent, R.layout.item_logo_custom, parent, false);
        return new LogoViewHolder(itemView);
    }

    // 1: remove item, 2: custom item, 3: plain logo image.
    @Override
    public int getItemViewType(int position) {
        // Example: logoId 2 gives type 2, logoId 1 gives type 1, and a drawable id such as
        // R.drawable.x gives type 3.
        if (logos.get(position).logoId == 2) return 2;
        return logos.get(position).logoId == 1 ? 1 : 3;
    }

    @Override
    public void onBindViewHolder(@NonNull final LogoViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        QrFrame frame = logos.get(position);
        switch (viewType) {
            case 3:
                // Only in this branch is logoId used as a drawable resource id.
                holder.logoImage.setImageResource(frame.logoId);
                // The chosen frame goes to the listener so the click acts on that logo.
                holder.itemView.setOnClickListener(new LogoClickListener(this, frame));
                break;
            case 1:
                // Remove and custom rows set no image; their layouts show fixed content.
                holder.itemView.setOnClickListener(new LogoRemoveClickListener(this));
                break;
            case 2:
                holder.itemView.setOnClickListener(new CustomLogoClickListener(this));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return logos.size();
    }

    public class LogoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView logoImage;

        public LogoViewHolder(View itemView) {
            super(itemView);
            // logo_img is looked up in whichever of the three layouts was inflated, but only type
            // 3 rows set an image on it.
            logoImage = itemView.findViewById(R.id.logo_img);
        }
    }
}
