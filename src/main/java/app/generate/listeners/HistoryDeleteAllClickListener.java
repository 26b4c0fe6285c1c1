/*
 * Handles a tap on the history delete-all button. It logs the event, then opens a confirm dialog
 * with the delete-all message and yes/no labels, passing a HistoryClearListener that acts for the
 * fragment.
 */
package app.generate.listeners;

import android.view.View;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.HistoryFragment;

import app.util.Dialogs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the history "delete all" button. It logs the event before anything else
 * happens.
 */
public final class HistoryDeleteAllClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryFragment fragment = this.fragment;
        // Throws if the listener was built with a null fragment, so nothing is logged in that
        // case.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Logged on every tap, whether or not the user goes on to confirm.
        fragment.logEvent("History_delete_all");
        // Nothing is deleted here. The work is handed to a HistoryClearListener built for this
        // fragment.
        Dialogs.showConfirm(fragment.requireActivity(), null, fragment.getString(R.string.delete_message_all), fragment.getString(R.string.yes), fragment.getString(R.string.no), true, new HistoryClearListener(fragment));
    }

    public HistoryDeleteAllClickListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }
}
