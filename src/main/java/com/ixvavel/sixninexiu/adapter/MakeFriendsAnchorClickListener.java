/*
 * Handles a tap on one anchor in the make-friends list, ignoring quick repeated taps. It tags the
 * anchor's source, stores the adapter's full anchor list and this anchor's index in RoomUtils,
 * enters the room, then logs an event.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.RoomUtils;

class MakeFriendsAnchorClickListener implements View.OnClickListener {

    final MakeFriendsAdapter owner;
    final AnchorInfo anchor;

    MakeFriendsAnchorClickListener(MakeFriendsAdapter owner, AnchorInfo anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    public void onClick(View view) {
        if (!AppUtils.isDoubleClick()) {
            this.anchor.setFromSoucre("首页-派对");
            this.anchor.setFromSoucre("首页-交友");
            // The list is stored before the index lookup so that the index refers to this same
            // list.
            RoomUtils.setAnchorList(this.owner.getAllAnchors());
            RoomUtils.anchorPosition = RoomUtils.anchorList.indexOf(this.anchor);
            AppUtils.enterRoom(this.owner.context, this.anchor);
            StatisticsUtil.recordEventWithLog("999204");
        }
    }
}
