/*
 * Takes one FamilyHallInfo per row and maps its fields onto four views looked up once in the
 * constructor. The badge url goes through ImageLoader, and the family name, owner nickname and
 * notice are set as text.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * One family of the family search result: badge, name, owner's nickname and notice.
 */
public class FamilyHallViewHolder extends BaseRecyclerViewHolder {

    private ImageView badgeView;

    private TextView nameView;

    private TextView ownerView;

    private TextView noticeView;

    public FamilyHallViewHolder(@NonNull View itemView) {
        super(itemView);
        badgeView = itemView.findViewById(R.id.iv_family_badge);
        nameView = itemView.findViewById(R.id.tv_family_name);
        ownerView = itemView.findViewById(R.id.tv_family_owner);
        noticeView = itemView.findViewById(R.id.tv_family_notice);
    }

    /**
     * No state is kept between binds, and every field is set on each call, so a recycled row shows
     * only the values of its current item.
     */
    public void bindData(List<FamilyHallInfo> list, int position) {
        FamilyHallInfo info = list.get(position);
        ImageLoader.loadUrlDefault(itemView.getContext(), info.getFbadge(), badgeView);
        nameView.setText(info.getFname());
        ownerView.setText(info.getNickname());
        noticeView.setText(info.getFnotic());
    }
}
