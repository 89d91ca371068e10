/*
 * Shows a person's badge list in a recycler view, capped at two badges. Each badge is bound
 * through a BadgeViewHolder with one shared layout.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.holder.BadgeViewHolder;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;

public class PersonalBadgeAdapter extends BaseRecyclerAdapter<PersonalInfoBean.BadgeListBean> {
    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new BadgeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing. A list of five badges still reports 2, so only positions 0
        // and 1 are bound.
        if (items == null) {
            return 0;
        } else {
            if (items.size() > 2) {
                return 2;
            }
            return items.size();
        }
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        BadgeViewHolder badgeViewHolder = (BadgeViewHolder) holder;
        // The holder receives the whole list plus the position and picks its own entry.
        badgeViewHolder.bindData(items, position);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.layout_personal_badge;
    }
}
