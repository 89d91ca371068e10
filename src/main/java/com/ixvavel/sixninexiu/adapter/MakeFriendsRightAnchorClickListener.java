/*
 * Handles a tap on an anchor item from the make-friends adapter. It tags the anchor's source,
 * saves the adapter's full anchor list and the tapped anchor's index in RoomUtils, and records a
 * statistics event before opening the anchor's room.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.RoomUtils;

/**
 * 主播点击item以后的处理类
 */
class MakeFriendsRightAnchorClickListener implements View.OnClickListener {

    private final MakeFriendsAdapter owner;
    private final AnchorInfo anchor;

    MakeFriendsRightAnchorClickListener(MakeFriendsAdapter makeFriendsAdapter, AnchorInfo homeAnchorInfo) {
        owner = makeFriendsAdapter;
        anchor = homeAnchorInfo;
    }

    @Override
    public void onClick(View v) {
        //点击的房间，标记一下
        anchor.setFromSoucre("首页-派对");
        //记录主播列表
        RoomUtils.setAnchorList(owner.getAllAnchors());
        //记录当前点击的主播的位置
        RoomUtils.anchorPosition = RoomUtils.anchorList.indexOf(anchor);
        //统计
        StatisticsUtil.recordEvent("999204");
        // Runs last, after the list and position have been stored in RoomUtils.
        AppUtils.enterRoom(owner.context, anchor);
    }
}
