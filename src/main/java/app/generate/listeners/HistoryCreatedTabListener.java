package app.generate.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.prefs.ListPrefs;
import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.HistoryFragment;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the history screen to created entries. It restyles the two tab buttons and reloads the
 * result, date and colour lists.
 */
public final class HistoryCreatedTabListener implements View.OnClickListener {

    public final HistoryFragment fragment;

    @Override
    public final void onClick(View view) {
        HistoryFragment this$0 = this.fragment;
        int defaultMode = HistoryFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.logEvent("History_created_tap");
        TextView createdButton = this$0.createdButton;
        Intrinsics.checkNotNull(createdButton);
        createdButton.setBackgroundResource(R.drawable.btn_blue);
        TextView scannedButton = this$0.scannedButton;
        Intrinsics.checkNotNull(scannedButton);
        scannedButton.setBackgroundResource(R.drawable.btn_white);
        TextView scannedLabel = this$0.scannedButton;
        Intrinsics.checkNotNull(scannedLabel);
        scannedLabel.setTextColor(ContextCompat.getColor(this$0.requireContext(), R.color.gray));
        TextView createdLabel = this$0.createdButton;
        Intrinsics.checkNotNull(createdLabel);
        createdLabel.setTextColor(-1);
        // mode 1 makes HistoryClearListener and HistoryDeleteListener work on the created keys.
        this$0.mode = 1;
        ArrayList<String> resultList = this$0.resultList;
        Intrinsics.checkNotNull(resultList);
        resultList.clear();
        ArrayList<String> reloadedResults = this$0.resultList;
        Intrinsics.checkNotNull(reloadedResults);
        reloadedResults.addAll(ListPrefs.getInstance(this$0.requireContext()).getList("result_list_of_created"));
        // Each list is reversed after loading, so the display shows the stored order backwards, as
        // HistoryDeleteListener expects.
        Collections.reverse(this$0.resultList);
        ArrayList<String> dateList = this$0.dateList;
        Intrinsics.checkNotNull(dateList);
        dateList.clear();
        ArrayList<String> reloadedDates = this$0.dateList;
        Intrinsics.checkNotNull(reloadedDates);
        reloadedDates.addAll(ListPrefs.getInstance(this$0.requireContext()).getList("date_list_of_created"));
        Collections.reverse(this$0.dateList);
        ArrayList<String> colorList = this$0.colorList;
        Intrinsics.checkNotNull(colorList);
        colorList.clear();
        ArrayList<String> reloadedColors = this$0.colorList;
        Intrinsics.checkNotNull(reloadedColors);
        reloadedColors.addAll(ListPrefs.getInstance(this$0.requireContext()).getList("color_list_of_created"));
        Collections.reverse(this$0.colorList);
        // Each list is cleared before addAll, so repeated taps do not duplicate entries.
        this$0.updateVisibility();
    }

    public HistoryCreatedTabListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }
}
