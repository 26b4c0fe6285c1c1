/*
 * Reports a long press on a history row to the owning HistoryAdapter's listener by the holder's
 * position, doing nothing when no listener is set; it returns false, leaving the event unconsumed.
 */
package app.customize.adapter;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final HistoryAdapter.HistoryViewHolder holder;

    public ItemLongClickListener(HistoryAdapter.HistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        HistoryAdapter.HistoryViewHolder holder = this.holder;
        if (holder.owner.listener != null) {
            holder.owner.listener.onItemLongClick(holder.getPosition());
        }
        return false;
    }
}
