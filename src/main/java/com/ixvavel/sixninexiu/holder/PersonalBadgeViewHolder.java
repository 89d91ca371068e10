/*
 * Takes the badge list and a position, and loads that badge's url into the iv_badge_anchor view
 * found once at construction.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * One badge icon of the personal page.
 */
public class PersonalBadgeViewHolder extends BaseRecyclerViewHolder {

    private ImageView badgeView;

    public PersonalBadgeViewHolder(@NonNull View itemView) {
        super(itemView);
        badgeView = itemView.findViewById(R.id.iv_badge_anchor);
    }

    /**
     * No per-row state is kept, so a recycled holder shows only what this call loads.
     */
    public void bind(List<PersonalInfoBean.BadgeListBean> list, int position) {
        ImageLoader.loadUrlDefault(itemView.getContext(), list.get(position).getUrl(), badgeView);
    }
}
