/*
 * Routes a tap on an anchor search result either into the anchor's room or to the anchor's profile
 * page, using the owning adapter's activity as context.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

class SearchAnchorClickListener implements View.OnClickListener {
    final SearchAnchorAdapter owner;
    final AnchorInfo info;

    SearchAnchorClickListener(SearchAnchorAdapter owner, AnchorInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Status 1, or room type 2 or 4, enters the room after tagging the anchor with the
        // search-result source label; any other combination opens the profile by uid.
        if (info.getStatus() == 1 || info.getRoomType() == 2 || info.getRoomType() == 4) {
            info.setFromSoucre("搜索-结果");
            DialogUtils.enterRoom(owner.activity, info);
        } else {
            PersonalInforActivity.start(owner.activity, true, info.getUid());
        }
    }
}
