/*
 * Binds one row of the family ranking: name, badge, leader line, online and total counts, a cover
 * image, and a crown icon for the top three rows only. Every text field has a fallback, so a row
 * never keeps text from a recycled family.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.RatioImageView;

import java.util.List;

public class FamilyRankHolder extends BaseRecyclerViewHolder {

    private Context context;
    private RatioImageView coverView;
    private TextView nameView;
    private TextView anchorView;
    private TextView patriarchNameView;
    private TextView onlineNumView;
    private TextView totalNumView;
    private ImageView crownView;

    public FamilyRankHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        coverView = itemView.findViewById(R.id.iv_cover);
        nameView = itemView.findViewById(R.id.tv_name);
        anchorView = itemView.findViewById(R.id.tv_anchor);
        patriarchNameView = itemView.findViewById(R.id.tv_patriarch_name);
        onlineNumView = itemView.findViewById(R.id.tv_online_num);
        totalNumView = itemView.findViewById(R.id.tv_total_num);
        crownView = itemView.findViewById(R.id.iv_crown);
    }

    public void bindFamilyRank(List<Family> familyList, int position) {
        Family family = familyList.get(position);
        nameView.setText(!TextUtils.isEmpty(family.getFname()) ? family.getFname() : "");
        anchorView.setText(!TextUtils.isEmpty(family.getFbadge()) ? family.getFbadge() : "");
        // A non-empty nickname is wrapped in the leader prefix; an empty one gives an empty line.
        patriarchNameView.setText(!TextUtils.isEmpty(family.getNickname()) ? String.format("族长：%s", family.getNickname()) : "");
        // The two views together read as online over total; anchornum 12 and membernum 40 display
        // "12" and "/40".
        onlineNumView.setText(String.valueOf(family.getAnchornum()));
        totalNumView.setText(String.format("/%s", family.getMembernum()));
        // The cover is loaded through the banner image loader, not the placeholder loader used by
        // the list cards.
        ImageLoader.loadBannerImage(context, family.getFbackground(), coverView);
        // Positions 0, 1 and 2 get the first, second and third crown drawables.
        if (position == 0) {
            crownView.setImageResource(R.drawable.icon_crown01);
            crownView.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            crownView.setImageResource(R.drawable.icon_crown02);
            crownView.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            crownView.setImageResource(R.drawable.icon_crown03);
            crownView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the crown's space, so rows below third place stay
            // aligned with the top three.
            crownView.setVisibility(View.INVISIBLE);
        }
    }
}
