package app.customize.adapter;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemAdapter.ItemHolder holder;

    public ItemLongClickListener(ItemAdapter.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View it) {
        ItemAdapter.ItemHolder holder = this.holder;
        if (holder.owner.listener != null) {
            holder.owner.listener.onDeleteClick(holder.getPosition());
        }
        // Returning false leaves the long press unconsumed. A null owner listener is ignored.
        return false;
    }
}
