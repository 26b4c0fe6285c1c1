/*
 * Hosts four tab fragments in fragment_container, each tagged with its tab index as a string.
 * showTab adds a tab's fragment the first time it is shown and afterwards only shows or hides
 * fragments, so each tab keeps its state. The BottomItems report taps through
 * MainBottomItemListener, and the starting tab comes from the intent extra through tabOf. onCreate
 * also starts a Play Core in-app update check and sets the launcher's dynamic shortcuts.
 * Permission results under request code 445 are passed on to the fragment of currentTab.
 */
package com.brinotix.qr.code.reader.scanner.barcode.activity;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.HistoryFragment;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.ScanFragment;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.SettingsFragment;
import com.brinotix.qr.code.reader.scanner.barcode.views.BottomItem;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.Arrays;

import app.base.LoggingActivity;
import app.listeners.MainBottomItemListener;
import app.update.InAppUpdateManager;
import app.util.ShortcutFactory;

/**
 * The main screen: the scan, create, history and settings tabs behind four BottomItems. The first
 * tab comes from the chooser's or a shortcut's EXTRA_NAVIGATE_FROM_CHOOSER, the scan tab when it
 * has none.
 */
public class MainActivity extends LoggingActivity {
    /**
     * Also the prefix of every value that tabOf recognises.
     */
    public static final String EXTRA_NAVIGATE_FROM_CHOOSER = "EXTRA_NAVIGATE_FROM_CHOOSER";
    /**
     * The tab indices also serve as fragment tags, as indexes into ICONS and INACTIVE_ICONS, and
     * as BottomItem.shownIndex values.
     */
    public static final int TAB_SCAN = 0, TAB_GENERATE = 1, TAB_HISTORY = 2, TAB_SETTINGS = 3;
    /** The request code the tabs ask permissions under; its results go to the tab shown. */
    public static final int PERMISSION_REQUEST_CODE = 445;
    /**
     * Ordered scan, create, history, settings; each entry is picked by an item's shownIndex.
     */
    private static final int[] ICONS = {R.drawable.ic_tab_scan, R.drawable.ic_tab_create,
            R.drawable.ic_tab_history, R.drawable.ic_tab_settings};
    private static final int[] INACTIVE_ICONS = {R.drawable.ic_tab_scan_inactive,
            R.drawable.ic_tab_create_inactive, R.drawable.ic_tab_history_inactive,
            R.drawable.ic_tab_settings_inactive};

    public static final Companion Companion = new Companion();
    /** Set while the create tab shares a code, so a second tap does not share again. */
    public static boolean isSharing;

    /**
     * One manager per activity: onCreate starts the check and onResume passes the resume on to it.
     */
    private final InAppUpdateManager inAppUpdateManager = new InAppUpdateManager();
    public BottomItem[] bottomItems;
    /**
     * Stays -1 until the first showTab, so that is the value any lookup by currentTab sees before
     * then.
     */
    public int currentTab = -1;

    public static final class Companion {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        inAppUpdateManager.checkForUpdate(this, AppUpdateManagerFactory.create(this));

        bottomItems = new BottomItem[]{findViewById(R.id.tab_scan), findViewById(R.id.tab_create),
                findViewById(R.id.tab_history), findViewById(R.id.tab_settings)};
        for (BottomItem item : bottomItems) {
            // shownIndex must be between 0 and 3, since it indexes both icon arrays.
            item.setIcon(BitmapFactory.decodeResource(getResources(), ICONS[item.shownIndex]));
            item.setInactiveIcon(BitmapFactory.decodeResource(getResources(), INACTIVE_ICONS[item.shownIndex]));
            item.setOnItemChangeListener(new MainBottomItemListener(this));
        }
        // Runs on every creation; setDynamicShortcuts replaces the whole set each time.
        registerShortcuts();
        // A missing extra gives null, which tabOf maps to the scan tab. For example,
        // "EXTRA_NAVIGATE_FROM_CHOOSER_HISTORY" gives tab 2.
        showTab(tabOf(getIntent().getStringExtra(EXTRA_NAVIGATE_FROM_CHOOSER)));
    }

    @Override
    public void onResume() {
        super.onResume();
        inAppUpdateManager.onResume();
        // Back from the share sheet: the create tab may share again.
        isSharing = false;
    }

    public static int tabOf(String navigateExtra) {
        // Comparing with the literal first means a null extra falls through to TAB_SCAN without an
        // exception.
        if ("EXTRA_NAVIGATE_FROM_CHOOSER_GENERATE".equals(navigateExtra)) return TAB_GENERATE;
        if ("EXTRA_NAVIGATE_FROM_CHOOSER_HISTORY".equals(navigateExtra)) return TAB_HISTORY;
        if ("EXTRA_NAVIGATE_FROM_CHOOSER_SETTINGS".equals(navigateExtra)) return TAB_SETTINGS;
        return TAB_SCAN;
    }

    /**
     * Shows the tab's fragment (made on its first showing, hidden rather than removed when another
     * tab is shown) and marks its BottomItem selected.
     */
    public void showTab(int tab) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every tab is visited so the others get hidden. For example, the first switch from 0 to 1
        // hides fragment "0", adds fragment "1", and skips 2 and 3 because they do not exist yet.
        for (int i = TAB_SCAN; i <= TAB_SETTINGS; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(i));
            if (fragment == null && i == tab) {
                transaction.add(R.id.fragment_container, newTab(tab), String.valueOf(tab));
            } else if (fragment != null && i == tab) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commitNow applies the transaction before currentTab changes, so a later lookup by tag
        // finds the fragment.
        transaction.commitNow();
        currentTab = tab;
        for (BottomItem item : bottomItems) {
            item.setSelected(item.shownIndex == tab);
        }
    }

    private static Fragment newTab(int tab) {
        // Any index outside 1 to 3 makes the scan fragment.
        switch (tab) {
            case TAB_GENERATE:
                return new GenerateFragment();
            case TAB_HISTORY:
                return new HistoryFragment();
            case TAB_SETTINGS:
                return new SettingsFragment();
            default:
                return new ScanFragment();
        }
    }

    /** The launcher shortcuts: scan, create and history, each opening its tab here. */
    private void registerShortcuts() {
        // Dynamic shortcuts need API 25 (N_MR1); on older versions none are set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;
        ShortcutFactory factory = new ShortcutFactory();
        ShortcutInfo scan = factory.createShortcut(R.drawable.ic_tab_scan_inactive, getString(R.string.tab_scan), "SHORTCUT_ACTION_SCAN", this);
        ShortcutInfo generate = factory.createShortcut(R.drawable.ic_tab_create_inactive, getString(R.string.tab_create), "SHORTCUT_ACTION_GENERATE", this);
        ShortcutInfo history = factory.createShortcut(R.drawable.ic_tab_history_inactive, getString(R.string.tab_history), "SHORTCUT_ACTION_HISTORY", this);
        // Only three shortcuts are set; the settings tab has none.
        getSystemService(ShortcutManager.class).setDynamicShortcuts(Arrays.asList(scan, generate, history));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The fragment is looked up by the tag of the tab shown when the result arrives.
            Fragment asking = getSupportFragmentManager().findFragmentByTag(String.valueOf(currentTab));
            if (asking != null) asking.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
