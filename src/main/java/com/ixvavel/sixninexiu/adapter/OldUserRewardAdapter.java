package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfoBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.GiftRewardViewHolder;

/**
 * 老用户打赏adapter
 */
public class OldUserRewardAdapter extends BaseRecyclerAdapter<GiftInfoBean> {

    /**
     * Every row uses the same holder and layout, whatever viewType is.
     */
    @Override
    public BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new GiftRewardViewHolder(itemView);
    }

    /**
     * The holder gets the whole item list and picks its own entry by position.
     */
    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        ((GiftRewardViewHolder)holder).bind(items,position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_old_user_reward;
    }
}
