/*
 * Handles a tap on a two-column anchor row by opening the anchor that getAnchorAt returns for the
 * stored row position with index 2. Each tap passes a quick-click guard, then asks to leave the
 * current room, then looks up the anchor, sets its entry source and page title, enters its room
 * and logs an event.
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

class TwoColumnRightAnchorClickListener implements View.OnClickListener {
    final TwoColumnAnchorAdapter adapter;
    final int position;

    TwoColumnRightAnchorClickListener(TwoColumnAnchorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick())
            return;
        // adapter.context must be an Activity, or this cast throws. A refused room exit stops the
        // click.
        if (!RoomUtils.leaveRoom((Activity) adapter.context)) {
            return;
        }
        // A missing anchor at index 2 ends the click after leaveRoom has already run.
        if (adapter.getAnchorAt(position, 2) == null)
            return;
        // Same flow as TwoColumnLeftAnchorClickListener, but uses getAnchorAt with index 2.
        AnchorInfo anchor = adapter.getAnchorAt(position, 2);
        anchor.setEnterFrom(TabTitles.nearbyTitle);
        anchor.setFromSoucre(adapter.pageTitle);
        DialogUtils.enterRoom(adapter.context, anchor);
        StatisticsUtil.recordEventWithLog("91137");
    }
}
