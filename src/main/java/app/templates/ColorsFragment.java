/*
 * Shows three 8-column grids of color choices (solid colors, gradients and images) on the
 * customize screen and routes every tap to one shared StyleSelectListener. onCreateView inflates
 * the layout and builds the ListsBinding; onViewCreated then gives each grid a layout manager,
 * loads its list from ColorPalette and attaches a ColorAdapter. The binding is therefore null
 * until onCreateView succeeds, and the lists and adapters stay null until onViewCreated runs.
 */
package app.templates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import androidx.fragment.app.Fragment;
import app.theme.ColorPalette;

import app.binding.ListsBinding;
import app.customize.adapter.ColorAdapter;
import app.qrcode.ColorFilter;
import app.callbacks.StyleSelectListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ColorsFragment extends Fragment {
    public ColorAdapter solidAdapter;
    public ArrayList<ColorFilter> solidColors;
    public ColorAdapter imageAdapter;
    public ArrayList<ColorFilter> imageColors;
    /**
     * Set only in onCreateView; every later access asserts it is non-null, so touching it before
     * the view exists throws.
     */
    public ListsBinding binding;

    /**
     * Passed unchanged to all three adapters, so a pick from any grid reaches the same callback.
     */
    public final StyleSelectListener colorListener;
    public final CustomizeActivity activity;
    public ColorAdapter gradientAdapter;
    public ArrayList<ColorFilter> gradientColors;

    /**
     * Both arguments are required and checked for null; the activity serves as the context for the
     * layout managers, the image palette and the adapters.
     */
    public ColorsFragment(CustomizeActivity customizeActivity, StyleSelectListener styleSelectListener) {
        Intrinsics.checkNotNullParameter(customizeActivity, "activity");
        Intrinsics.checkNotNullParameter(styleSelectListener, "onColorSelected");
        this.activity = customizeActivity;
        this.colorListener = styleSelectListener;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_colors, viewGroup, false);
        // missingId is moved forward before each lookup so it names the view being searched for at
        // the moment a lookup fails.
        int missingId = R.id.gradient_colors;

        RecyclerView gradientRecycler = inflate.findViewById(R.id.gradient_colors);
        if (gradientRecycler != null) {
            missingId = R.id.images;

            RecyclerView imagesRecycler = inflate.findViewById(R.id.images);
            if (imagesRecycler != null) {
                missingId = R.id.solid_colors_recycler_view;
                RecyclerView solidRecycler = inflate.findViewById(R.id.solid_colors_recycler_view);
                if (solidRecycler != null) {
                    // The inflated root is cast to FrameLayout, so the layout's top view must be
                    // one.
                    this.binding = new ListsBinding((FrameLayout) inflate, gradientRecycler, imagesRecycler, solidRecycler);
                    ListsBinding binding = this.binding;
                    Intrinsics.checkNotNull(binding);
                    FrameLayout frameLayout = binding.root;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding!!.root");
                    return frameLayout;
                }
            }
        }
        // missingId holds the id of the first view not found. For example, a layout without the images
        // list reports that resource name.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // No setup happens here; all state is created in onCreateView and onViewCreated.
        super.onCreate(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each grid needs its own layout manager, because a RecyclerView rejects a manager already
        // attached to another list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 8);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this.activity, 8);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this.activity, 8);
        ListsBinding listsBinding = this.binding;
        Intrinsics.checkNotNull(listsBinding);
        listsBinding.solidColorsRecyclerView.setLayoutManager(gridLayoutManager);
        ListsBinding listsBinding2 = this.binding;
        Intrinsics.checkNotNull(listsBinding2);
        listsBinding2.gradientColors.setLayoutManager(gridLayoutManager2);
        ListsBinding listsBinding3 = this.binding;
        Intrinsics.checkNotNull(listsBinding3);
        listsBinding3.images.setLayoutManager(gridLayoutManager3);
        this.solidColors = ColorPalette.solid();
        this.gradientColors = ColorPalette.gradients();
        // Only the image list needs the activity; the solid and gradient lists are built without a
        // context.
        this.imageColors = ColorPalette.images(this.activity);
        // The lists are loaded first because each adapter is built from the list it displays.
        this.solidAdapter = new ColorAdapter(this.activity, this.solidColors, this.colorListener);
        this.gradientAdapter = new ColorAdapter(this.activity, this.gradientColors, this.colorListener);
        this.imageAdapter = new ColorAdapter(this.activity, this.imageColors, this.colorListener);
        ListsBinding listsBinding4 = this.binding;
        Intrinsics.checkNotNull(listsBinding4);
        listsBinding4.solidColorsRecyclerView.setAdapter(this.solidAdapter);
        ListsBinding listsBinding5 = this.binding;
        Intrinsics.checkNotNull(listsBinding5);
        listsBinding5.gradientColors.setAdapter(this.gradientAdapter);
        ListsBinding listsBinding6 = this.binding;
        Intrinsics.checkNotNull(listsBinding6);
        listsBinding6.images.setAdapter(this.imageAdapter);
    }
}
