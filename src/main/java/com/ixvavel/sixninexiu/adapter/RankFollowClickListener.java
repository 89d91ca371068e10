/*
 * Sends a follow request for a rank row's bean, passing its rid as text and its uid. It hands
 * RankFollowCallback this listener so the result can update the same bean and holder. Taps that
 * CommonUtil.isQuickClick reports as too quick are dropped.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;

/**
 * 听播房点击关注
 */
class RankFollowClickListener implements View.OnClickListener {
    final SoundsRoomRankAdapter owner;
    final SoundsRoomRankInfo.DataBean bean;
    final SoundsRoomRankAdapter.RankViewHolder holder;

    RankFollowClickListener(SoundsRoomRankAdapter owner, SoundsRoomRankInfo.DataBean bean, SoundsRoomRankAdapter.RankViewHolder holder){
        this.owner=owner;
        this.bean=bean;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) return;
        ZalvoTiaRequestApi.getInstance().applyFamilyAction(String.valueOf(bean.getRid()), bean.getUid(), new RankFollowCallback(this));
    }
}
