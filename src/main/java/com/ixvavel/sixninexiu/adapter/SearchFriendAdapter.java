/*
 * Lists friend search results in a recycler view and passes the current search keyword to each row
 * as it binds.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.SearchFriendViewHolder;

import java.util.List;

public class SearchFriendAdapter extends BaseRecyclerAdapter<SearchFriendDataBean.DataBean> {

    private String keyword;

    public SearchFriendAdapter(List<SearchFriendDataBean.DataBean> list) {
        super();
        // Uses the caller's list directly, so later changes to it appear once the adapter is
        // notified.
        this.items = list;
    }

    /**
     * Only rows bound after this call see the new keyword; rows already on screen keep the old one
     * until rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_search_friends_list;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View convertView, int viewType) {
        return new SearchFriendViewHolder(convertView);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        ((SearchFriendViewHolder) holder).bind(items, position, keyword);
    }
}
