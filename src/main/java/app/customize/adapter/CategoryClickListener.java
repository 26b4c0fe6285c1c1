/*
 * Handles a tap on a category label: it stores the tapped position as the adapter's selection,
 * then updates the content of the current customize tab taken from the shared CustomizeState.
 * Depending on state.currentTab it reloads the color lists in ColorsFragment, filters
 * TemplatesFragment, or replaces the fragment in R.id.fragment_holder. It always ends by redrawing
 * the category row and logging the new selection through trackSelection.
 */
package app.customize.adapter;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import app.listeners.CustomizeState;
import app.listeners.CustomizeSelectionListener;
import app.templates.ColorsFragment;
import app.templates.LogosFragment;
import app.templates.TemplatesFragment;
import app.templates.TextEditFragment;
import app.theme.ThemeMode;
import app.theme.ColorPalette;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Objects;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        // Set before notifyDataSetChanged below so that the rebind highlights the tapped label.
        this.adapter.selectedIndex = position;
        CustomizeState state = this.adapter.state;
        CustomizeActivity activity = state.activity;
        int tab = state.currentTab;
        ArrayList fragments = state.fragments;
        FragmentTransaction[] transactions = state.transactions;
        Objects.requireNonNull(activity);
        ThemeMode all = ThemeMode.ALL;
        // Tab 0 refills ColorsFragment, tab 1 forwards to TemplatesFragment, and tab 2 swaps the
        // holder fragment. Any other tab only passes ThemeMode.ALL to ColorPalette.setMode.
        if (tab != 0) {
            if (tab != 1) {
                if (tab != 2) {
                    ColorPalette.setMode(all);
                } else {
                    // Swap the logo editor: images for the first category, text for the second.
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // The new transaction goes into slot 0 of the array shared through
                    // CustomizeState, replacing whatever was there.
                    transactions[0] = fragmentManager.beginTransaction();
                    transactions[0].replace(R.id.fragment_holder,
                            position == 0 ? new LogosFragment(activity, image -> activity.onLogoSelected(image))
                            : new TextEditFragment(activity, activity.customization, true, new CustomizeSelectionListener(activity)));
                    transactions[0].commit();
                }
            } else {
                ((TemplatesFragment) fragments.get(1)).filterTemplates(position);
            }
        } else {
            // Foreground (position 0) uses ThemeMode.ALL and background uses ThemeMode.LIGHT; the
            // mode is set first, before the three ColorPalette lists are read.
            ColorPalette.setMode(position != 0 ? ThemeMode.LIGHT : all);
            // Index 0 must hold a ColorsFragment or the cast throws ClassCastException; tab 1
            // likewise expects a TemplatesFragment at index 1.
            ColorsFragment colorsFragment = (ColorsFragment) fragments.get(0);
            colorsFragment.gradientColors.clear();
            colorsFragment.gradientColors.addAll(ColorPalette.gradients());
            colorsFragment.solidColors.clear();
            colorsFragment.solidColors.addAll(ColorPalette.solid());
            colorsFragment.imageColors.clear();
            colorsFragment.imageColors.addAll(ColorPalette.images(colorsFragment.activity));
            // The lists are refilled in place rather than replaced, and then each of the three
            // adapters is told to redraw.
            colorsFragment.gradientAdapter.notifyDataSetChanged();
            colorsFragment.imageAdapter.notifyDataSetChanged();
            colorsFragment.solidAdapter.notifyDataSetChanged();
        }
        this.adapter.notifyDataSetChanged();
        this.adapter.trackSelection();
    }
}
