/*
 * Adapts the banner's item-click callback to the controller: each click is forwarded with its
 * position and view plus the room info given at construction, so one listener instance belongs to
 * one room.
 */
package com.ixvavel.sixninexiu.common;

import android.view.View;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;

class BannerClickListener implements BannerView.OnItemClickListener {
    final LiveBannerController follower;
    final RoomInfo snapshot;

    BannerClickListener(LiveBannerController controller, RoomInfo info) {
        this.follower = controller;
        this.snapshot = info;
    }

    @Override
    public void onClick(int position, View clickedView) {
        follower.onBannerClicked(position, clickedView, snapshot);
    }
}
