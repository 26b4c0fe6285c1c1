/*
 * Supplies the pages of an onboarding sequence: two fixed items built in the constructor from
 * string and drawable resources, each with a title, a main image and a shadow image.
 * onCreateViewHolder inflates item_onboarding, checks its four views one by one and wraps them in
 * a RatingBinding, which the holder unpacks into fields. onBindViewHolder sets the title and loads
 * both images through Picasso. A missing view or a zero resource id ends in an exception instead
 * of a blank page.
 */
package app.customize.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import com.squareup.picasso.Picasso;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.binding.RatingBinding;
import app.view.ViewInflater;
import app.model.OnBoardingItem;

public final class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder> {

    public final Activity activity;
    /**
     * Built once in the constructor, so it always has two entries and getItemCount returns 2.
     */
    public final List<OnBoardingItem> items;

    public OnboardingAdapter(Activity activity) {
        this.activity = activity;
        // Titles are read from the Activity's resources at construction, so they follow the locale
        // in force at that moment.
        String fastScannerTitle = activity.getResources().getString(R.string.fast_scanner);
        String createQrsTitle = activity.getResources().getString(R.string.create_qrs);
        // Both items share img_shadow_white as their secondary image; only the title and main
        // image differ.
        this.items = CollectionsKt.listOf(new OnBoardingItem[]{new OnBoardingItem(fastScannerTitle, R.drawable.onboard_image_1, R.drawable.img_shadow_white), new OnBoardingItem(createQrsTitle, R.drawable.onboard_image_2, R.drawable.img_shadow_white)});
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(OnboardingViewHolder holder, int position) {
        holder.titleView.setText(this.items.get(position).title);
        int mainImage = this.items.get(position).mainImage;
        Picasso loader = Picasso.get();
        // Android resource ids are never 0, so a zero id means the item was built wrongly; the
        // check throws before Picasso is asked to load it.
        if (mainImage == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        // Picasso loads the drawable into the view asynchronously; the null callback means no
        // success or error notice is received.
        loader.load(mainImage).into(holder.imageView, null);
        int secondaryImage = this.items.get(position).secondaryImage;
        Picasso secondLoader = Picasso.get();
        if (secondaryImage == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        // Same zero check and load as above, applied to the shadow image.
        secondLoader.load(secondaryImage).into(holder.secondImageView, null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public OnboardingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = ViewInflater.inflate(viewGroup, R.layout.item_onboarding, viewGroup, false);
        // Tracks which view is looked up, so a missing one can be reported by name.
        int missingId = R.id.additional_shadow;
        ImageView shadowView = (ImageView) inflate.findViewById(R.id.additional_shadow);
        if (shadowView != null) {
            // Each successful lookup moves missingId on to the next view, so on failure it names
            // the first view not found; if image is absent, the message names image.
            missingId = R.id.image;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
            if (imageView != null) {
                missingId = R.id.second_image;
                ImageView secondImageView = (ImageView) inflate.findViewById(R.id.second_image);
                if (secondImageView != null) {
                    missingId = R.id.text_title;
                    TextView textView = (TextView) inflate.findViewById(R.id.text_title);
                    if (textView != null) {
                        // The cast requires the root of item_onboarding to be a ConstraintLayout.
                        RatingBinding ratingBinding = new RatingBinding((ConstraintLayout) inflate, shadowView, imageView, secondImageView, textView);
                        return new OnboardingViewHolder(ratingBinding);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class OnboardingViewHolder extends RecyclerView.ViewHolder {

        public final RatingBinding binding;
        public final ImageView imageView;
        public final ImageView secondImageView;

        public final TextView titleView;

        public OnboardingViewHolder(RatingBinding ratingBinding) {
            // The binding's root becomes the holder's itemView, and the three views used in
            // onBindViewHolder are read from the binding once here.
            super(ratingBinding.root);
            this.binding = ratingBinding;
            TextView textView = ratingBinding.ratingText;
            this.titleView = textView;
            ImageView imageView = ratingBinding.starOne;
            this.imageView = imageView;
            ImageView secondView = ratingBinding.starTwo;
            this.secondImageView = secondView;
        }
    }
}
