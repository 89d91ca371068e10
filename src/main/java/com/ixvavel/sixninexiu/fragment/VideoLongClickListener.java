/*
 * Records a statistics event and shows the owner's context menu for the pressed view. Returning
 * true marks the long press as consumed, so no click follows it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class VideoLongClickListener
implements View.OnLongClickListener {
    final MbPlayLiveRoomFragment owner;

    @Override
    public boolean onLongClick(View view) {
        StatisticsUtil.recordEventWithLog("921000");
        this.owner.showContextMenu(view);
        return true;
    }

    VideoLongClickListener(MbPlayLiveRoomFragment mbPlayLiveRoomFragment) {
        this.owner = mbPlayLiveRoomFragment;
    }
}
