package app.customize.adapter;

import android.view.View;

public final class ItemActionClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryViewHolder holder;

    public ItemActionClickListener(HistoryAdapter.HistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // A plain click is reported as onItemClick. Nothing happens while owner.listener is
        // null.
        HistoryAdapter.HistoryViewHolder holder = this.holder;
        if (holder.owner.listener != null) {
            holder.owner.listener.onItemClick(holder.getPosition());
        }
    }
}
