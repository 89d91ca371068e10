/*
 * Shows UserListBean entries with a single row type: every position uses the item_select_friend
 * layout and a SelectFriendViewHolder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.SelectFriendViewHolder;

import java.util.List;

/**
 * @cName：约会成员适配器。
 */
public class UserSelectAdapter extends BaseRecyclerAdapter<UserListBean> {

    public UserSelectAdapter(List<UserListBean> items) {
        this.items = items;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new SelectFriendViewHolder(view);
    }

    /**
     * Binding passes the whole list and the position to the holder, which picks out its own entry.
     * The cast holds because createViewHolder only ever builds SelectFriendViewHolder.
     */
    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        ((SelectFriendViewHolder)holder).bind(items, position);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_select_friend;
    }

}
