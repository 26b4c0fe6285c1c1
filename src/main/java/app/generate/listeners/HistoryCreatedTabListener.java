/*
 * Switches the history screen to the created tab. It restyles the two tab buttons so that created
 * is highlighted and sets the fragment's mode to 1. It then reloads the result, date and color
 * lists from their created keys. Each list is cleared, refilled and reversed, so the fragment
 * holds every list in the reverse of its stored order.
 */
package app.generate.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.prefs.ListPrefs;
import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.HistoryFragment;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryCreatedTabListener implements View.OnClickListener {

    public final HistoryFragment fragment;

    @Override
    public final void onClick(View view) {
        HistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.logEvent("History_created_tap");
        TextView createdButton = fragment.createdButton;
        Intrinsics.checkNotNull(createdButton);
        createdButton.setBackgroundResource(R.drawable.btn_blue);
        TextView scannedButton = fragment.scannedButton;
        Intrinsics.checkNotNull(scannedButton);
        scannedButton.setBackgroundResource(R.drawable.btn_white);
        TextView scannedLabel = fragment.scannedButton;
        Intrinsics.checkNotNull(scannedLabel);
        scannedLabel.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.gray));
        TextView createdLabel = fragment.createdButton;
        Intrinsics.checkNotNull(createdLabel);
        createdLabel.setTextColor(Color.WHITE);
        // Mode is set before the lists are reloaded. Any value other than 0 makes
        // HistoryClearListener and HistoryDeleteListener use the created keys.
        fragment.mode = 1;
        ArrayList<String> resultList = fragment.resultList;
        Intrinsics.checkNotNull(resultList);
        resultList.clear();
        ArrayList<String> reloadedResults = fragment.resultList;
        Intrinsics.checkNotNull(reloadedResults);
        reloadedResults.addAll(ListPrefs.getInstance(fragment.requireContext()).getList("result_list_of_created"));
        // Example: a stored list ["a","b","c"] is held as ["c","b","a"]. HistoryDeleteListener
        // reverses the list again before saving, so it depends on this order.
        Collections.reverse(fragment.resultList);
        ArrayList<String> dateList = fragment.dateList;
        Intrinsics.checkNotNull(dateList);
        dateList.clear();
        ArrayList<String> reloadedDates = fragment.dateList;
        Intrinsics.checkNotNull(reloadedDates);
        reloadedDates.addAll(ListPrefs.getInstance(fragment.requireContext()).getList("date_list_of_created"));
        Collections.reverse(fragment.dateList);
        ArrayList<String> colorList = fragment.colorList;
        Intrinsics.checkNotNull(colorList);
        colorList.clear();
        ArrayList<String> reloadedColors = fragment.colorList;
        Intrinsics.checkNotNull(reloadedColors);
        reloadedColors.addAll(ListPrefs.getInstance(fragment.requireContext()).getList("color_list_of_created"));
        Collections.reverse(fragment.colorList);
        // The three lists are refilled from separate keys, and the delete listener removes the
        // same position from each. The stored lists therefore need equal lengths for a row's
        // result, date and color to line up.
        fragment.updateVisibility();
    }

    public HistoryCreatedTabListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }
}
