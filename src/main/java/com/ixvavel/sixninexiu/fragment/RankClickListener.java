/*
 * Opens the personal-info page for one fans-rank row's user, using the context held by
 * RoomFansRankFragment's RankListAdapter and the uid from the row's data bean.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

class RankClickListener implements View.OnClickListener {
    final RoomFansRankFragment.RankListAdapter holder;
    final SoundsRoomRankInfo.DataBean bean;

    RankClickListener(RoomFansRankFragment.RankListAdapter adapter, SoundsRoomRankInfo.DataBean dataBean) {
        super();
        holder = adapter;
        bean = dataBean;
    }

    @Override
    public void onClick(View view) {
        // Taps that CommonUtil.isQuickClick reports as too quick return without opening anything.
        if (CommonUtil.isQuickClick())
            return;
        PersonalInforActivity.start(holder.context, true, bean.getUid());
    }
}
