/*
 * Opens the option menu for one customize tab. It hides the main menu and controls, shows the
 * option ones, records the tab in selectedMenu, logs an event and sets the title, and wires the
 * cancel button. It then builds one fragment per tab, puts the fragment for this tab into
 * fragment_holder, and installs a horizontal category list. The CategoryAdapter for that list gets
 * a CustomizeState holding the fragment list and the shared transaction slot, so later category
 * changes can work from the same fragments.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.customize.adapter.CategoryAdapter;
import app.templates.ColorsFragment;
import app.templates.LogosFragment;
import app.templates.TemplatesFragment;
import app.templates.TextEditFragment;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.functions.Function1;



import java.util.ArrayList;
import java.util.Objects;

public final class CustomizeMenuSetup implements Function1 {
    public final CustomizeActivity activity;
    /**
     * Tab numbers run 0 color, 1 template, 2 logo, 3 text. The tab picks the title, the logged
     * event and the fragment to show.
     */
    public final int tabIndex;

    public CustomizeMenuSetup(CustomizeActivity customizeActivity, int tabIndex) {
        this.activity = customizeActivity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        CustomizeActivity customizeActivity = this.activity;
        int tab = this.tabIndex;
        // Throws a NullPointerException before any view is touched if no activity was given.
        Objects.requireNonNull(customizeActivity);
        Log.d("QRSTATUS", "Open custom menu");
        customizeActivity.binding.mainMenu.setVisibility(View.GONE);
        customizeActivity.binding.optionMenu.setVisibility(View.VISIBLE);
        // CustomizeCancelClickListener later reads this value to choose its cancel event.
        customizeActivity.selectedMenu = tab;
        if (tab == 0) {
            customizeActivity.logEvent("Edit_color");
            customizeActivity.binding.titleText.setText(customizeActivity.getApplicationContext().getResources().getString(R.string.activity_customize_title_color));
        } else if (tab == 1) {
            customizeActivity.logEvent("Edit_template");
            customizeActivity.binding.titleText.setText(customizeActivity.getApplicationContext().getResources().getString(R.string.activity_customize_title_template));
        } else if (tab == 2) {
            customizeActivity.logEvent("Edit_logo");
            customizeActivity.binding.titleText.setText(customizeActivity.getApplicationContext().getResources().getString(R.string.activity_customize_title_logo));
        } else if (tab != 3) {
            customizeActivity.binding.titleText.setText(customizeActivity.getApplicationContext().getResources().getString(R.string.activity_customize_title_edit));
        } else {
            customizeActivity.logEvent("Edit_text");
            customizeActivity.binding.titleText.setText(customizeActivity.getApplicationContext().getResources().getString(R.string.activity_customize_title_text));
        }
        customizeActivity.binding.mainControls.setVisibility(View.GONE);
        customizeActivity.binding.optionControls.setVisibility(View.VISIBLE);
        // Each time the menu opens, a fresh listener replaces the previous one on the same button.
        customizeActivity.binding.cancelButton.setOnClickListener(new CustomizeCancelClickListener(customizeActivity));
        // One fragment per tab, in tab order
        ArrayList fragments = new ArrayList();
        TemplatesFragment templatesFragment = new TemplatesFragment(customizeActivity);
        // The activity receives template item callbacks through this field instead of through the
        // constructor.
        templatesFragment.itemListener = customizeActivity;
        fragments.add(new ColorsFragment(customizeActivity, customizeActivity));
        fragments.add(templatesFragment);
        fragments.add(new LogosFragment(customizeActivity, selected -> customizeActivity.onLogoSelected(selected)));
        fragments.add(new TextEditFragment(customizeActivity, customizeActivity.customization, false, customizeActivity));
        // A one-element array lets CustomizeState share the same slot as this method, rather than
        // receiving a copy of the transaction reference.
        FragmentTransaction[] transactions = new FragmentTransaction[1];
        FragmentManager fragmentManager = customizeActivity.getSupportFragmentManager();
        transactions[0] = fragmentManager.beginTransaction();
        // The tab indexes the list directly, so the add order above must match the tab numbers.
        // For example, tab 2 shows the LogosFragment.
        transactions[0].replace(R.id.fragment_holder, (Fragment) fragments.get(tab));
        transactions[0].commit();
        customizeActivity.binding.categoryList.setLayoutManager(new LinearLayoutManager(customizeActivity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the tab index along with the state object. The color picker later reads
        // the adapter's selectedIndex.
        customizeActivity.categoryAdapter = new CategoryAdapter(customizeActivity, tab, new CustomizeState(customizeActivity, tab, fragments, transactions));
        customizeActivity.binding.categoryList.setAdapter(customizeActivity.categoryAdapter);
        // The argument passed to invoke is never read, and the Function1 result is always null.
        return null;
    }
}
