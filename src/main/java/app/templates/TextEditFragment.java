/*
 * Fragment for editing the text and style of either the frame's foreground or the caption of a
 * QrTemplate. onCreateView inflates the layout and builds the binding, throwing when a required
 * view is absent; onViewCreated then needs that binding to fill an eight-column color grid and a
 * three-column font grid, prefill the text field and wire the accept button. Color, font and
 * confirm events go to helper listeners that each receive the fragment itself, so they can reach
 * its public fields. logEvent records a Firebase Analytics event stamped with the current local
 * time.
 */
package app.templates;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextEditBinding;
import app.callbacks.TextSelectionListener;
import app.customize.adapter.ColorAdapter;
import app.customize.adapter.FontAdapter;
import app.model.FontItem;
import app.qrcode.QrTemplate;
import app.qrcode.TextStyle;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class TextEditFragment extends Fragment {
    /**
     * Listener held for the text choice; the fragment keeps it as given and the helpers can read
     * it.
     */
    public final TextSelectionListener onTextSelected;
    /**
     * True selects the frame foreground style and text, false the caption; the same flag is also
     * handed to FontAdapter.
     */
    public final boolean useDefaultStyle;
    public final CustomizeActivity activity;
    /**
     * Null until onCreateView builds it; onViewCreated checks it before each use.
     */
    public TextEditBinding binding;
    /**
     * Set in onViewCreated from the flag, so it is null before the view exists.
     */
    public TextStyle selectedStyle;
    public final QrTemplate qrStyle;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Edits either the frame text or the caption, depending on the flag
        selectedStyle = useDefaultStyle ? qrStyle.getFrame().getForeground() : qrStyle.getCaption();
        // Eight columns for the solid color swatches; the font grid below uses three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 8);
        // Throws NullPointerException if onCreateView did not set the binding first.
        Intrinsics.checkNotNull(binding);
        binding.colorList.setLayoutManager(gridLayoutManager);
        // Colors come from the solid palette, and the selection listener holds this fragment.
        ColorAdapter colorAdapter = new ColorAdapter(activity, app.theme.ColorPalette.solid(), new PaletteColorSelectListener(this));
        Intrinsics.checkNotNull(binding);
        binding.colorList.setAdapter(colorAdapter);
        // Same id as binding.textInput, so this is the same EditText the binding holds.
        EditText editText = view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.textInput);

        // If the frame or caption is null, the lookup throws here and the field starts empty
        // instead.
        try {
            String text = useDefaultStyle ? qrStyle.getFrame().getForeground().getText() : qrStyle.getCaption().getText();
            editText.setText(text);
        } catch (NullPointerException e) {
            editText.setText("");
        }

        // Both listeners receive this fragment; TextConfirmClickListener also gets the EditText to
        // read from.
        editText.setOnClickListener(new TextEnterClickListener(this));
        editText.addTextChangedListener(new EmptyTextWatcher());
        Intrinsics.checkNotNull(binding);
        binding.acceptButton.setOnClickListener(new TextConfirmClickListener(this, editText));
        RecyclerView fontsRecycler = view.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.fonts_recycler);
        fontsRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        // Insertion order fixes each font's position in the grid, with Default first at index 0.
        ArrayList<FontItem> fonts = new ArrayList<>();

        // Add fonts to the list
        fonts.add(new FontItem(ResourcesCompat.getFont(activity, com.brinotix.qr.code.reader.scanner.barcode.R.font.futura), "Default"));
        fonts.add(new FontItem(ResourcesCompat.getFont(activity, com.brinotix.qr.code.reader.scanner.barcode.R.font.roboto), "Roboto Medium"));
        fonts.add(new FontItem(ResourcesCompat.getFont(activity, com.brinotix.qr.code.reader.scanner.barcode.R.font.carosello), "Carosello"));
        fonts.add(new FontItem(ResourcesCompat.getFont(activity, com.brinotix.qr.code.reader.scanner.barcode.R.font.shrik), "Shrikhand"));
        fonts.add(new FontItem(ResourcesCompat.getFont(activity, com.brinotix.qr.code.reader.scanner.barcode.R.font.monofett), "Monofett"));
        fonts.add(new FontItem(ResourcesCompat.getFont(activity, com.brinotix.qr.code.reader.scanner.barcode.R.font.proximasoft), "Proxima Soft"));
        // FontAdapter gets the style flag and a holder wrapping this fragment to report a font
        // choice.
        fontsRecycler.setAdapter(new FontAdapter(activity, useDefaultStyle, fonts, new TextEditFragmentHolder(this)));
    }

    final class EmptyTextWatcher implements TextWatcher {
        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }

    /**
     * Requires an attached activity, since requireActivity throws IllegalStateException otherwise.
     */
    public final void logEvent(String str) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(requireActivity());
        Bundle bundle = new Bundle();
        // Pattern joins day, month, two-digit year, hour, minute and second with hyphens, in the
        // device's default locale.
        String format = new SimpleDateFormat("dd-MM-yy-HH-mm-ss", Locale.getDefault()).format(new Date());
        bundle.putString("time", format);
        // A null event name throws NullPointerException here, before anything is logged.
        Intrinsics.checkNotNull(str);
        analytics.logEvent(str, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = layoutInflater.inflate(com.brinotix.qr.code.reader.scanner.barcode.R.layout.fragment_text, viewGroup, false);
        // Each required view is looked up in turn; missingId holds the id of the one being checked
        int missingId = com.brinotix.qr.code.reader.scanner.barcode.R.id.btn_accept_changes;
        ImageButton imageButton = (ImageButton) inflate.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.btn_accept_changes);
        if (imageButton != null) {
            missingId = com.brinotix.qr.code.reader.scanner.barcode.R.id.fonts_recycler;
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.fonts_recycler);
            if (recyclerView != null) {
                missingId = com.brinotix.qr.code.reader.scanner.barcode.R.id.linearLayout8;
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.linearLayout8);
                if (linearLayout != null) {
                    missingId = com.brinotix.qr.code.reader.scanner.barcode.R.id.solid_colors_recycler_view;
                    RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.solid_colors_recycler_view);
                    if (recyclerView2 != null) {
                        missingId = com.brinotix.qr.code.reader.scanner.barcode.R.id.textInput;
                        EditText editText = (EditText) inflate.findViewById(com.brinotix.qr.code.reader.scanner.barcode.R.id.textInput);
                        if (editText != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            this.binding = new TextEditBinding((ConstraintLayout) inflate, imageButton, recyclerView, linearLayout, recyclerView2, editText);
                            Intrinsics.checkNotNull(this.binding);
                            ConstraintLayout root = this.binding.getRoot();
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent. The message names the resource held in missingId,
        // which is the first id found missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Stores the host activity, template, style flag and listener that the later lifecycle methods
     * read.
     */
    public TextEditFragment(CustomizeActivity customizeActivity, QrTemplate qrStyle, boolean useDefaultStyle, TextSelectionListener textSelectionListener) {
        this.activity = customizeActivity;
        this.qrStyle = qrStyle;
        this.useDefaultStyle = useDefaultStyle;
        this.onTextSelected = textSelectionListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
