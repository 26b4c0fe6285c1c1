/*
 * Shows a row of category labels for one customize tab and highlights the selected one. The
 * constructor fills categories from string resources according to categoryType, then logs the
 * starting selection. onBindViewHolder paints each label and attaches a CategoryClickListener,
 * which sets selectedIndex, redraws this adapter and calls trackSelection again. selectedIndex and
 * state are shared with that listener, which reads state to reach the activity and its fragments.
 */
package app.customize.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.listeners.CustomizeState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Picks both the label set loaded in the constructor and the event family in trackSelection; a
     * value outside 0 to 3 leaves the list empty.
     */
    public final int categoryType;
    public final CustomizeState state;
    /**
     * Position of the highlighted label, starting at the first; CategoryClickListener writes it
     * before calling notifyDataSetChanged and trackSelection.
     */
    public int selectedIndex = 0;
    public final Context context;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public CategoryViewHolder(View view) {
            super(view);
            this.label = (TextView) view.findViewById(R.id.textView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        categoryHolder.label.setText(this.categories.get(position));
        // Selected: white text on save_btn. Others: grey on transparent. Both
        // branches set values, so recycled views drop stale highlighting.
        boolean isSelected = position == this.selectedIndex;
        int color = isSelected ? Color.WHITE : Color.parseColor("#9A9A9A");
        categoryHolder.label.setTextColor(color);
        int bg = isSelected ? R.drawable.save_btn : android.R.color.transparent;
        categoryHolder.itemView.setBackgroundResource(bg);
        // A new listener is made on each bind so that it holds the position this view shows now,
        // not the row it showed before recycling.
        categoryHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_customize, parent, false);
        return new CategoryViewHolder(layout);
    }

    /**
     * Filled only by the constructor; its order defines the positions that selectedIndex and the
     * cases in trackSelection refer to.
     */
    public final ArrayList<String> categories = new ArrayList<>();

    public CategoryAdapter(Context context, int categoryType, CustomizeState state) {
        this.context = context;
        this.categoryType = categoryType;
        this.state = state;

        switch (categoryType) {
            case 0:
                this.categories.add(context.getResources().getString(R.string.activity_customize_colors_category_foreground));
                this.categories.add(context.getResources().getString(R.string.activity_customize_colors_category_background));
                break;
            case 1:
                this.categories.add(context.getResources().getString(R.string.activity_customize_templates_category_hot));
                this.categories.add(context.getResources().getString(R.string.activity_customize_templates_category_new));
                this.categories.add(context.getResources().getString(R.string.activity_customize_templates_category_social));
                this.categories.add(context.getResources().getString(R.string.activity_customize_templates_category_fun));
                break;
            case 2:
                this.categories.add(context.getResources().getString(R.string.activity_customize_logo_category_images));
                this.categories.add(context.getResources().getString(R.string.activity_customize_logo_category_text));
                break;
            case 3:
                this.categories.add(context.getResources().getString(R.string.activity_customize_text_category_text));
                break;
        }
        // Logs the starting selection, index 0, once at construction; for type 3 nothing is logged
        // because trackSelection has no case for it.
        trackSelection();
    }

    @Override
    public int getItemCount() {
        return this.categories == null ? 0 : this.categories.size();
    }

    /**
     * Sends one analytics event named key with a single "time" parameter, formatted as
     * day-month-year-hour-minute-second with two digits per field in the default locale.
     */
    public void logEvent(String key) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
        Bundle params = new Bundle();
        params.putString("time", new SimpleDateFormat("dd-MM-yy-HH-mm-ss", Locale.getDefault()).format(new Date()));
        firebaseAnalytics.logEvent(key, params);
    }

    /**
     * Maps categoryType and selectedIndex to a fixed event name and logs it; for example type 1
     * with index 2 gives "Template_social". Type 3, any unknown type and any index beyond the
     * listed labels return without logging.
     */
    public final void trackSelection() {
        String event;
        switch (this.categoryType) {
            case 0:
                switch (this.selectedIndex) {
                    case 0:
                        event = "Color_foreground";
                        break;
                    case 1:
                        event = "Color_background";
                        break;
                    default:
                        return;
                }
                logEvent(event);
                break;
            case 1:
                switch (this.selectedIndex) {
                    case 0:
                        event = "Template_hot";
                        break;
                    case 1:
                        event = "Template_new";
                        break;
                    case 2:
                        event = "Template_social";
                        break;
                    case 3:
                        event = "Template_fun";
                        break;
                    default:
                        return;
                }
                logEvent(event);
                break;
            case 2:
                switch (this.selectedIndex) {
                    case 0:
                        event = "Logo_images";
                        break;
                    case 1:
                        event = "Logo_text";
                        break;
                    default:
                        return;
                }
                logEvent(event);
                break;
        }
    }
}
