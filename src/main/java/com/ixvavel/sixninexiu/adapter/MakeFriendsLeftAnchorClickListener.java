/*
 * Handles a tap on one anchor: it tags the anchor with a source label, publishes the owner's full
 * anchor list and this anchor's index in it to RoomUtils, logs a statistics event, then enters the
 * anchor's room.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.RoomUtils;

class MakeFriendsLeftAnchorClickListener implements View.OnClickListener {
    /**
     * The owner supplies both the anchor list and the context used to enter the room.
     */
    final MakeFriendsAdapter owner;
    final AnchorInfo        anchor;

    MakeFriendsLeftAnchorClickListener(MakeFriendsAdapter makeFriendsAdapter, AnchorInfo anchor) {
        owner = makeFriendsAdapter;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        anchor.setFromSoucre("首页-派对");
        // The list is stored before indexOf so the position refers to it. indexOf gives -1 when
        // the anchor is absent.
        RoomUtils.setAnchorList(owner.getAllAnchors());
        RoomUtils.anchorPosition = RoomUtils.anchorList.indexOf(anchor);
        StatisticsUtil.recordEventWithLog("999204");
        AppUtils.enterRoom(owner.context, anchor);
    }
}
