/*
 * Lists the ColorFilter items of a color picker, choosing a layout for each kind of item and
 * sending the tapped item to a StyleSelectListener. getItemViewType classifies each item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it using the same
 * codes. Add-image and palette tiles get an extra listener on their swatch that reports a new
 * marker ColorFilter, and every row's itemView reports its own item through
 * ColorItemClickListener.
 */
package app.customize.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.callbacks.StyleSelectListener;
import app.qrcode.ColorFilter;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter {
    public ArrayList<ColorFilter> items = new ArrayList<>();
    public final StyleSelectListener listener;

    public ColorAdapter(Context context, ArrayList<ColorFilter> items, StyleSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The checks run in order, so an item flagged both gradient and photo counts as a gradient
     * (2). The codes are 1 solid, 2 gradient, 3 add-image, 4 photo and -5 palette, and both other
     * methods must use the same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.items.get(position).gradient) {
            return 2;
        }
        if (this.items.get(position).photo) {
            return 4;
        }
        if (this.items.get(position).type.equals("ADD_IMAGE")) {
            return 3;
        }
        if (this.items.get(position).type.equals("PALETTE")) {
            return -5;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The solid layout is inflated first and kept for type 1 and any unknown type; the other
        // types inflate again over it.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_solid_color, parent, false);
        boolean isGradient = viewType == 2;
        if (isGradient) {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gradient_color, parent, false);
        }
        boolean isAddImage = viewType == 3;
        if (isAddImage) {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_img, parent, false);
        }
        boolean isPhoto = viewType == 4;
        if (isPhoto) {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        }
        boolean isPalette = viewType == -5;
        if (isPalette) {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_palette, parent, false);
        }
        return new ColorViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public final View swatch;
        public final ImageView premiumBadge;
        public final ImageView image;

        public ColorViewHolder(View view) {
            super(view);
            // Every layout goes through this one holder, so a view that a layout lacks leaves its
            // field null; bind touches only the fields its type uses.
            this.swatch = view.findViewById(R.id.view);
            this.image = view.findViewById(R.id.img);
            this.premiumBadge = view.findViewById(R.id.prem);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        int viewType = getItemViewType(position);
        ColorFilter item = this.items.get(position);
        if (viewType != -5) {
            if (viewType != 1) {
                if (viewType != 2) {
                    if (viewType == 3) {
                        colorHolder.swatch.setOnClickListener(new AddImageClickListener(this));
                    } else if (viewType == 4) {
                        colorHolder.image.setImageBitmap(item.bitmap);
                        colorHolder.premiumBadge.setVisibility(item.premium ? View.VISIBLE : View.GONE);
                    }
                } else {
                    GradientDrawable background = (GradientDrawable) colorHolder.swatch.getBackground();
                    // A fresh bottom-to-top gradient from item.gradientColors with a 10 pixel
                    // corner radius becomes the swatch background.
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, item.gradientColors);
                    gradientDrawable.setCornerRadius(10.0f);
                    colorHolder.swatch.setBackground(gradientDrawable);
                    colorHolder.premiumBadge.setVisibility(item.premium ? View.VISIBLE : View.GONE);
                }
            } else {
                // For solid items the layout's background must be a GradientDrawable; it is
                // recoloured in place with item.color and a 4 pixel stroke of item.borderColor.
                GradientDrawable background = (GradientDrawable) colorHolder.swatch.getBackground();
                background.setColor(item.color);
                background.setStroke(4, item.borderColor);
            }
        } else {
            colorHolder.swatch.setOnClickListener(new PaletteClickListener(this));
        }
        // Set on every row, including add-image and palette rows, whose swatch listeners report
        // their own marker item when the swatch itself is tapped.
        colorHolder.itemView.setOnClickListener(new ColorItemClickListener(this, item));
    }
}
