/*
 * Recycler adapter for the badge entries of the personal info bean. Each row inflates
 * layout_personal_badge_anchor and gets a PersonalBadgeViewHolder, and each bind hands that holder
 * the whole items list plus the row's position.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.PersonalBadgeViewHolder;

public class AnchorBadgeAdapter extends BaseRecyclerAdapter<PersonalInfoBean.BadgeListBean> {
    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new PersonalBadgeViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder viewHolder, int position) {
        ((PersonalBadgeViewHolder) viewHolder).bind(items, position);
    }


    @Override
    protected int getLayoutId(int type) {
        return R.layout.layout_personal_badge_anchor;
    }
}
