/*
 * Clears the history shown by the history fragment after the user confirms. The fragment's mode
 * selects the stored keys: 0 uses the scanned keys and any other value uses the created keys. For
 * that set, it writes null under the result, date and color keys, empties the three in-memory
 * lists, and then refreshes the fragment's visibility.
 */
package app.generate.listeners;

import app.prefs.ListPrefs;
import app.util.Action;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.HistoryFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryClearListener implements Action {
    public final HistoryFragment fragment;

    @Override
    public final void onConfirm() {
        HistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the keys of the active tab are written. Clearing the scanned tab leaves the created
        // history stored, and clearing the created tab leaves the scanned history stored.
        if (fragment.mode == 0) {
            ListPrefs.getInstance(fragment.requireContext()).putList("result_list_of_scanned", null);
            ArrayList<String> resultList = fragment.resultList;
            Intrinsics.checkNotNull(resultList);
            resultList.clear();
            ListPrefs.getInstance(fragment.requireContext()).putList("date_list_of_scanned", null);
            ArrayList<String> dateList = fragment.dateList;
            Intrinsics.checkNotNull(dateList);
            dateList.clear();
            ListPrefs.getInstance(fragment.requireContext()).putList("color_list_of_scanned", null);
        } else {
            ListPrefs.getInstance(fragment.requireContext()).putList("result_list_of_created", null);
            ArrayList<String> resultList = fragment.resultList;
            Intrinsics.checkNotNull(resultList);
            resultList.clear();
            ListPrefs.getInstance(fragment.requireContext()).putList("date_list_of_created", null);
            ArrayList<String> dateList = fragment.dateList;
            Intrinsics.checkNotNull(dateList);
            dateList.clear();
            ListPrefs.getInstance(fragment.requireContext()).putList("color_list_of_created", null);
        }
        // The color list is emptied after either branch because its key was already written inside
        // the branch.
        ArrayList<String> colorList = fragment.colorList;
        Intrinsics.checkNotNull(colorList);
        colorList.clear();
        // updateVisibility runs last so that it sees the emptied lists.
        fragment.updateVisibility();
    }

    public HistoryClearListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }
}
