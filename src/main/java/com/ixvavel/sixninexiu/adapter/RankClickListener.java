/*
 * Handles clicks on one rank row. It ignores quick repeat clicks, then builds an AnchorInfo
 * holding only the row's rid as a string and a fixed source label, and opens that room through
 * DialogUtils using the adapter's context.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

/**
 * 排行详情点击事件
 */
class RankClickListener implements View.OnClickListener {

    final SoundsRoomRankInfo.DataBean rankItem;
    final SoundsRoomRankAdapter fragment;

    RankClickListener(SoundsRoomRankAdapter fragment, SoundsRoomRankInfo.DataBean rankItem) {
        this.fragment = fragment;
        this.rankItem = rankItem;
    }

    @Override
    public void onClick(View v) {
        // Returns early when CommonUtil reports a quick click, so a rapid double tap does not
        // enter the room twice.
        if (CommonUtil.isQuickClick())
            return;
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(String.valueOf(rankItem.getRid()));
        anchorInfo.setFromSoucre("其他");
        DialogUtils.enterRoom(fragment.context, anchorInfo);
    }
}
