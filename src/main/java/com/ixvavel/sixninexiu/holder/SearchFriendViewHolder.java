package com.ixvavel.sixninexiu.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;

import java.util.List;

/**
 * One friend search result; the row keeps its result as its tag.
 */
public class SearchFriendViewHolder extends BaseViewHolder2 {

    public SearchFriendViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(List<SearchFriendDataBean.DataBean> list, int position, String keyword) {
        itemView.setTag(list.get(position));
    }
}
