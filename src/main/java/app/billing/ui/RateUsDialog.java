/*
 * Rate-us dialog with a row of tappable stars plus confirm and cancel buttons. onCreate inflates
 * the layout, checks every required view, builds DialogBinding and collects the star images from
 * starRow. It then hands a SharedPreferences editor for the PREFS file to the confirm listener.
 * rating holds the chosen star index and updateStars redraws from it, and RatingStarClickListener
 * receives each star's index.
 */
package app.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.binding.DialogBinding;

import java.util.ArrayList;

public class RateUsDialog extends Dialog {
    public Context context;
    public DialogBinding binding;
    /**
     * Filled from starRow's children in child order, so list index i is the i-th star and is the
     * index given to its click listener.
     */
    public final ArrayList<ImageView> stars = new ArrayList<>();
    /**
     * Zero-based index of the selected star, where -1 means none is chosen and confirm is
     * disabled. Example: rating 0 means one star.
     */
    public int rating = -1;
    public SharedPreferences prefs;

    public RateUsDialog(Context context) {
        // Uses the Theme_Design_Light style; the window is then sized and coloured in onCreate.
        super(context, R.style.Theme_Design_Light);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this precedes setContentView
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Color.argb(100, 255, 255, 255) is white at about 39% opacity (100 out of 255) behind the
        // content.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 255, 255, 255)));
        View view = getLayoutInflater().inflate(R.layout.popup_rate_us, null, false);
        // id tracks the last view looked up, so the exception at the end names whichever view was
        // missing.
        int id = R.id.cancel;
        TextView cancel = view.findViewById(id);
        if (cancel != null) {
            id = R.id.cat_rate;
            ImageView catRate = view.findViewById(id);
            if (catRate != null) {
                id = R.id.close_rate;
                ImageView closeRate = view.findViewById(id);
                if (closeRate != null) {
                    id = R.id.constraintLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(id);
                    if (constraintLayout != null) {
                        id = R.id.ok;
                        Button ok = view.findViewById(id);
                        if (ok != null) {
                            id = R.id.rate;
                            LinearLayout rate = view.findViewById(id);
                            if (rate != null) {
                                id = R.id.sound_name1;
                                TextView soundName1 = view.findViewById(id);
                                if (soundName1 != null) {
                                    id = R.id.star1;
                                    ImageView star1 = view.findViewById(id);
                                    if (star1 != null) {
                                        id = R.id.star2;
                                        ImageView star2 = view.findViewById(id);
                                        if (star2 != null) {
                                            id = R.id.star3;
                                            ImageView star3 = view.findViewById(id);
                                            if (star3 != null) {
                                                id = R.id.star4;
                                                ImageView star4 = view.findViewById(id);
                                                if (star4 != null) {
                                                    id = R.id.star5;
                                                    ImageView star5 = view.findViewById(id);
                                                    if (star5 != null) {
                                                        id = R.id.textView;
                                                        TextView textView = view.findViewById(id);
                                                        if (textView != null) {
                                                            ConstraintLayout constraintLayout1 = (ConstraintLayout) view;
                                                            binding = new DialogBinding(constraintLayout1, cancel, catRate, closeRate, constraintLayout, ok, rate, soundName1, star1, star2, star3, star4, star5, textView);
                                                            setContentView(constraintLayout1);
                                                            // The editor is created here and handed to
                                                            // RateOrFeedbackClickListener; this method writes
                                                            // nothing to it.
                                                            prefs = context.getSharedPreferences("PREFS",
                                                                    Context.MODE_PRIVATE);
                                                            SharedPreferences.Editor editor = prefs.edit();
                                                            // Every child of starRow is cast to ImageView, so
                                                            // that row must contain only ImageViews.
                                                            for (int i = 0; i < binding.starRow.getChildCount(); i++) {
                                                                stars.add((ImageView) binding.starRow.getChildAt(i));
                                                            }
                                                            // First draw with rating -1: all stars unfilled,
                                                            // confirm disabled, inactive background, and each
                                                            // star gets its click listener.
                                                            updateStars();
                                                            binding.confirmButton.setOnClickListener(new RateOrFeedbackClickListener(this, editor));
                                                            binding.cancelButton.setOnClickListener(new RateUsCancelClickListener(this));


                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName gives a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }




    /**
     * Star i is filled when rating >= i. Example: rating 2 fills stars 0, 1 and 2 and leaves 3 and
     * 4 empty, while rating -1 fills none. Listeners are re-created with their fixed index on
     * every call.
     */
    public final void updateStars() {
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageResource(rating >= i ? R.drawable.ic_star_filled : R.drawable.ic_star_not_filled);
            stars.get(i).setOnClickListener(new RatingStarClickListener(this, i));
        }

        // Confirm becomes usable, and the content background switches to its active drawable, only
        // after some star is selected.
        binding.confirmButton.setEnabled(rating != -1);
        binding.contentLayout.setBackgroundResource(rating != -1 ? R.drawable.rate_us_dialog_bg_active : R.drawable.rate_us_dialog_bg);
    }

}
