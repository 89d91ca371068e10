/*
 * Recycler adapter that binds the inherited list of user badges into the
 * layout_personal_badge_user rows through PersonalBadgeUserViewHolder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.PersonalBadgeUserViewHolder;

/**
 * 用户徽章
 */

public class PersonalBadgeUserAdapter extends BaseRecyclerAdapter<PersonalInfoBean.BadgeListBean> {


    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new PersonalBadgeUserViewHolder(view);

    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        PersonalBadgeUserViewHolder badgeViewHolder = (PersonalBadgeUserViewHolder) holder;
        // The full list goes to the holder along with the position, which the holder uses to pick
        // the badge it shows.
        badgeViewHolder.bindUserBadges(items, position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_personal_badge_user;
    }
}
