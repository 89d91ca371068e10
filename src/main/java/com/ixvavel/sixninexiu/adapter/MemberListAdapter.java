/*
 * Shows member avatars, given as strings, in a RecyclerView through AvatarHolder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.AvatarHolder;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;

public class MemberListAdapter extends BaseRecyclerAdapter<String> {
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_details_member;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new AvatarHolder(itemView);
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        // At most six avatars are shown: a list of 10 gives 6 rows, and a null list gives none.
        return items.size() > 6 ? 6 : items.size();
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder baseViewHolder2, int i) {
        ((AvatarHolder) baseViewHolder2).bindAvatar(items,i);
    }
}
