package app.customize.adapter;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import app.listeners.CustomizeState;
import app.listeners.TextSelectedCallback;
import app.templates.ColorsFragment;
import app.templates.TemplatesFragment;
import app.templates.TemplatesFragment2;
import app.templates.TextEditFragment;
import app.theme.ThemeMode;

import e.p.b.g0;
import e.p.b.o0;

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
    public final void onClick(View it) {
        int position = this.position;
        // Store the new selection before notifyDataSetChanged, so the rebind highlights it and
        // trackSelection logs the matching event.
        this.adapter.selectedIndex = position;
        CustomizeState state = this.adapter.state;
        CustomizeActivity activity = state.activity;
        int tab = state.currentTab;
        ArrayList fragments = state.fragments;
        o0[] transactions = state.transactions;
        Objects.requireNonNull(activity);
        ThemeMode all = ThemeMode.ALL;
        // Tab 0 refills ColorsFragment, tab 1 forwards to TemplatesFragment, and tab 2 swaps the
        // holder fragment. Any other tab only passes ThemeMode.ALL to e_2.E.
        if (tab != 0) {
            if (tab != 1) {
                if (tab != 2) {
                    e.w.f0.e_2.E(all);
                } else {
                    // Swap the logo editor: images for the first category, text for the second.
                    g0 fragmentManager = activity.C();
                    transactions[0] = new e.p.b.j_2(fragmentManager);
                    // Every position other than 0 gets the text editor, not only position 1.
                    transactions[0].e(R.id.fragment_holder,
                            position == 0 ? new TemplatesFragment2(activity, image -> activity.onLogoSelected(image))
                            : new TextEditFragment(activity, activity.textStyle, true, new TextSelectedCallback(activity)));
                    transactions[0].c();
                }
            } else {
                ((TemplatesFragment) fragments.get(1)).selectCategory(position);
            }
        } else {
            // Category 0 passes ThemeMode.ALL and any other category ThemeMode.LIGHT. This call
            // comes before the three lists are refilled.
            e.w.f0.e_2.E(position != 0 ? ThemeMode.LIGHT : all);
            ColorsFragment colorsFragment = (ColorsFragment) fragments.get(0);
            // Lists are cleared and refilled in place rather than replaced. Each adapter is then
            // told to redraw.
            colorsFragment.solidColors.clear();
            colorsFragment.solidColors.addAll(e.w.f0.e_2.H());
            colorsFragment.gradientColors.clear();
            colorsFragment.gradientColors.addAll(e.w.f0.e_2.m());
            colorsFragment.imageColors.clear();
            colorsFragment.imageColors.addAll(e.w.f0.e_2.o(colorsFragment.host));
            colorsFragment.solidAdapter.notifyDataSetChanged();
            colorsFragment.imageAdapter.notifyDataSetChanged();
            colorsFragment.gradientAdapter.notifyDataSetChanged();
        }
        // Redraw the chips so the highlight moves, then log the event for the new index.
        this.adapter.notifyDataSetChanged();
        this.adapter.trackSelection();
    }
}
