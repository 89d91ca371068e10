/*
 * Recycler adapter for a personal info page that shows badges in a fixed card layout. It binds at
 * most the first three entries of the inherited items list through BadgeViewHolder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.holder.BadgeViewHolder;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 徽章
 */

public class PersonalBadgeCardAdapter extends BaseRecyclerAdapter<PersonalInfoBean.BadgeListBean> {


    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new BadgeViewHolder(view);
    }


    @Override
    public int getItemCount() {
        List<PersonalInfoBean.BadgeListBean> items = this.items;
        if (items == null) {
            return 0;
        }
        // Caps the count at three, so a list of five badges shows three and a list of two shows
        // two.
        if (items.size() > 3) {
            return 3;
        } else {
            return this.items.size();
        }
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        BadgeViewHolder badgeViewHolder = (BadgeViewHolder) holder;
        // The holder receives the whole list together with the position and picks its own entry.
        badgeViewHolder.bindBadges(items, position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_personal_badge_card;
    }
}
