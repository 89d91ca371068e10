/*
 * Handles a click in a private-setting list. A new type makes the owner send a config change with
 * the holder's type, the clicked type and the position. A repeated type only redraws the owner's
 * adapter. In both cases the owner then stores the clicked type.
 */
package com.ixvavel.sixninexiu.fragment.message;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.adapter.PrivateSetAdapter;

public final class AdapterItemListener implements PrivateSetAdapter.OnItemClickListener {

    final PrivateSetLoadCallback holder;

    AdapterItemListener(PrivateSetLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int type, int position) {
        if (holder.owner.getType() != type) {
            holder.owner.sendConfig(holder.type, type, position);
        } else {
            RecyclerView.Adapter adapter = holder.owner.getAdapter();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        holder.owner.setType(type);
    }
}
