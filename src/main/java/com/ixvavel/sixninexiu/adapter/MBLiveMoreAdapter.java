/*
 * Binds a list of LiveMoreBean items into rows inflated from layout_mblive_show_more. Each row
 * gets a LiveMoreViewHolder, which receives the whole item list and the row position and picks its
 * own item from them.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiveMoreBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.LiveMoreViewHolder;

public class MBLiveMoreAdapter extends BaseRecyclerAdapter<LiveMoreBean> {
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_mblive_show_more;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View convertView, int viewType) {
        return new LiveMoreViewHolder(convertView);
    }

    @Override
        public void bindItem(BaseRecyclerViewHolder holder, int position) {
            ((LiveMoreViewHolder)holder).bind(items,position);
        }
}
