/*
 * Loads one badge url from PersonalInfoBean's badge list into a single icon view; both bind
 * methods take the same list and position.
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
 * One badge icon, used by the personal page row (bindData) and by the card (bindBadges).
 */
public class BadgeViewHolder extends BaseRecyclerViewHolder {

    private ImageView badgeView;

    public BadgeViewHolder(@NonNull View itemView) {
        super(itemView);
        badgeView = itemView.findViewById(R.id.iv_badge);
    }

    public void bindData(List<PersonalInfoBean.BadgeListBean> list, int position) {
        ImageLoader.loadUrlDefault(itemView.getContext(), list.get(position).getUrl(), badgeView);
    }

    /**
     * Delegates to bindData, so both call sites render a badge the same way; a position outside
     * the list makes list.get throw.
     */
    public void bindBadges(List<PersonalInfoBean.BadgeListBean> list, int position) {
        bindData(list, position);
    }
}
