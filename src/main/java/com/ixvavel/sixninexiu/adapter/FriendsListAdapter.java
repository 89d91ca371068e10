/*
 * Shows users in a RecyclerView with a single layout and FriendViewHolder. A flag, passed on to
 * every row, controls whether each row shows a status.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.FriendViewHolder;
import com.ixvavel.sixninexiu.bean.UserListBean;

import java.util.List;

public class FriendsListAdapter extends BaseRecyclerAdapter<UserListBean>{
    /**
     * Stays false unless the two-argument constructor sets it.
     */
    private boolean showStatus;

    public FriendsListAdapter(List<UserListBean> items){
        this.items = items;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_friends_list;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new FriendViewHolder(itemView);
    }

    public FriendsListAdapter(List<UserListBean> items, boolean showStatus) {
        this.items = items;
        this.showStatus = showStatus;
    }

    /**
     * The holder receives the whole list, its index and showStatus, and reads the item itself.
     */
    @Override
    public void bindItem(BaseRecyclerViewHolder baseViewHolder2, int i) {
        ((FriendViewHolder) baseViewHolder2).bindFriend(items,i,showStatus);
    }
}
