/*
 * Binds one family list card, filling the leader, title, badge and notice text with fallbacks for
 * empty values and loading the background as the cover.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.RatioImageView;

import java.util.List;

public class FamilyItemHolder extends BaseRecyclerViewHolder {

    private Context context;
    private RatioImageView coverView;
    private TextView leaderView;
    private TextView titleView;
    private TextView anchorView;
    private TextView anchorNameView;

    public FamilyItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        coverView = itemView.findViewById(R.id.iv_cover);
        leaderView = itemView.findViewById(R.id.tv_family_leader);
        titleView = itemView.findViewById(R.id.tv_title);
        anchorView = itemView.findViewById(R.id.tv_anchor);
        anchorNameView = itemView.findViewById(com.ixvavel.xjj.R.id.tv_anchor_name);
    }

    public void bindFamilyItem(List<FamilyHallInfo> familyList, int position) {
        FamilyHallInfo familyHallInfo = familyList.get(position);
        // An empty nickname leaves only the suffix; a nickname "A" becomes "A签约".
        leaderView.setText(!TextUtils.isEmpty(familyHallInfo.getNickname()) ? familyHallInfo.getNickname() + "签约" : "签约");
        titleView.setText(!TextUtils.isEmpty(familyHallInfo.getFname()) ? familyHallInfo.getFname() : "");
        // An empty badge shows "0" instead of a blank.
        anchorView.setText(!TextUtils.isEmpty(familyHallInfo.getFbadge()) ? familyHallInfo.getFbadge() : "0");
        // An empty notice falls back to a fixed greeting.
        anchorNameView.setText(!TextUtils.isEmpty(familyHallInfo.getFnotic()) ? familyHallInfo.getFnotic() : "欢迎各位");
        // The background URL is loaded with the author placeholder, as for anchor covers.
        ImageLoader.loadUrlWithAuthorPlaceholder(context, familyHallInfo.getFbackground(), coverView);
    }
}
