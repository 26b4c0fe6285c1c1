/*
 * Sends a delete request for the clicked history row to the listener of the holder's
 * HistoryAdapter owner, using the holder's current position to identify the row.
 */
package app.customize.adapter;

import android.view.View;

public final class ItemDeleteClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryViewHolder holder;

    public ItemDeleteClickListener(HistoryAdapter.HistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, not captured at bind.
        this.holder.owner.listener.onDeleteClick(this.holder.getPosition());
    }
}
