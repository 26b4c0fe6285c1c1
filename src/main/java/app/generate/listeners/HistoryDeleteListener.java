/*
 * Deletes one history entry after the user confirms, from both the fragment's lists and the stored
 * preferences. The fragment's mode selects the key set: 0 for scanned, otherwise created. For each
 * of the result, date and color lists, it removes the entry at the given position and reverses the
 * list into stored order. It then saves the list under its key and reverses it back so the
 * displayed order is restored.
 */
package app.generate.listeners;

import app.prefs.ListPrefs;
import app.util.Action;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.HistoryFragment;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryDeleteListener implements Action {
    public final HistoryFragment fragment;
    /**
     * Index into the displayed lists; the same index is removed from all three lists.
     */
    public final int position;

    @Override
    public final void onConfirm() {
        HistoryFragment fragment = this.fragment;
        int position = this.position;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The stored lists are in reverse order of the displayed ones
        if (fragment.mode == 0) {
            ListPrefs.getInstance(fragment.requireContext()).putList("result_list_of_scanned", null);
            ArrayList<String> resultList = fragment.resultList;
            Intrinsics.checkNotNull(resultList);
            // remove(int) removes by index. It throws IndexOutOfBoundsException when position is
            // not below the list size, which happens after null was written but before the trimmed
            // list is saved.
            resultList.remove(position);
            // Example: the displayed list ["c","b","a"] with position 0 loses "c" and becomes
            // ["b","a"]. Reversed, it is saved as ["a","b"] in stored order, then reversed back to
            // ["b","a"] for display.
            Collections.reverse(fragment.resultList);
            ListPrefs.getInstance(fragment.requireContext()).putList("result_list_of_scanned", fragment.resultList);
            Collections.reverse(fragment.resultList);
            ListPrefs.getInstance(fragment.requireContext()).putList("date_list_of_scanned", null);
            ArrayList<String> dateList = fragment.dateList;
            Intrinsics.checkNotNull(dateList);
            dateList.remove(position);
            Collections.reverse(fragment.dateList);
            ListPrefs.getInstance(fragment.requireContext()).putList("date_list_of_scanned", fragment.dateList);
            Collections.reverse(fragment.dateList);
            // Inside the branch, only null is written for the color key. The trimmed color list is
            // saved below, where a second mode check chooses its key.
            ListPrefs.getInstance(fragment.requireContext()).putList("color_list_of_scanned", null);
        } else {
            ListPrefs.getInstance(fragment.requireContext()).putList("result_list_of_created", null);
            ArrayList<String> resultList = fragment.resultList;
            Intrinsics.checkNotNull(resultList);
            resultList.remove(position);
            Collections.reverse(fragment.resultList);
            ListPrefs.getInstance(fragment.requireContext()).putList("result_list_of_created", fragment.resultList);
            Collections.reverse(fragment.resultList);
            ListPrefs.getInstance(fragment.requireContext()).putList("date_list_of_created", null);
            ArrayList<String> dateList = fragment.dateList;
            Intrinsics.checkNotNull(dateList);
            dateList.remove(position);
            Collections.reverse(fragment.dateList);
            ListPrefs.getInstance(fragment.requireContext()).putList("date_list_of_created", fragment.dateList);
            Collections.reverse(fragment.dateList);
            ListPrefs.getInstance(fragment.requireContext()).putList("color_list_of_created", null);
        }
        ArrayList<String> colorList = fragment.colorList;
        Intrinsics.checkNotNull(colorList);
        colorList.remove(position);
        Collections.reverse(fragment.colorList);
        if (fragment.mode == 0) {
            ListPrefs.getInstance(fragment.requireContext()).putList("color_list_of_scanned", fragment.colorList);
        } else {
            ListPrefs.getInstance(fragment.requireContext()).putList("color_list_of_created", fragment.colorList);
        }
        // This second reverse returns the color list to display order before updateVisibility
        // reads the lists.
        Collections.reverse(fragment.colorList);
        fragment.updateVisibility();
    }

    public HistoryDeleteListener(HistoryFragment historyFragment, int position) {
        this.fragment = historyFragment;
        this.position = position;
    }
}
