/*
 * Click handler for a rank row. On a tap it passes the stored RankInfo, the adapter's context and
 * the adapter's type field to AppUtils.openRankRoom.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.RankInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class AnchorDayRankClickListener implements View.OnClickListener {
    final AnchorDayRankAdapter adapter;
    final RankInfo info;

    AnchorDayRankClickListener(AnchorDayRankAdapter adapter, RankInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openRankRoom(adapter.context, info, adapter.type);
    }

}
