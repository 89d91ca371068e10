/*
 * Handles a tap on one fans-rank row. The row's uid and nickname become a UserBase passed to the
 * fragment's callback, then the float view is hidden and a refresh is scheduled, in that order.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

class RankItemClickListener implements View.OnClickListener {

    final SoundsRoomRankInfo.DataBean item;

    final RoomFansRankFragment.RankListAdapter adapter;

    RankItemClickListener(RoomFansRankFragment.RankListAdapter adapter, SoundsRoomRankInfo.DataBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UserBase user = new UserBase(Long.valueOf(item.getUid()), item.getNickname());
        adapter.owner.callback.onUserSelected(user);
        adapter.owner.listener.hideFloatView();
        adapter.owner.scheduleRefresh();
    }
}
