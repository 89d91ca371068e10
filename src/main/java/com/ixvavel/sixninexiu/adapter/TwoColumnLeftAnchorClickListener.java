/*
 * Handles a tap on the left anchor of a two-column row. After the quick-click guard and a
 * successful leaveRoom, it tags the anchor with where the tap came from and opens its room.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.config.TabTitles;

/**
 * Opens the room of the anchor that getAnchorAt returns for this row with index 0;
 * TwoColumnRightAnchorClickListener does the same with index 2.
 */
class TwoColumnLeftAnchorClickListener implements View.OnClickListener {
    final TwoColumnAnchorAdapter adapter;
    final int position;

    TwoColumnLeftAnchorClickListener(TwoColumnAnchorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick())
            return;
        // A false result from leaveRoom ends the tap before any anchor is read. adapter.context is
        // cast to Activity, so it must be one.
        if (!RoomUtils.leaveRoom((Activity) adapter.context)) {
            return;
        }
        if (adapter.getAnchorAt(position, 0) == null)
            return;
        AnchorInfo anchor = adapter.getAnchorAt(position, 0);
        anchor.setEnterFrom(TabTitles.nearbyTitle);
        anchor.setFromSoucre(adapter.pageTitle);
        DialogUtils.enterRoom(adapter.context, anchor);
        // The statistics event is logged only when every earlier check has passed and enterRoom
        // has been called.
        StatisticsUtil.recordEventWithLog("91137");
    }
}
