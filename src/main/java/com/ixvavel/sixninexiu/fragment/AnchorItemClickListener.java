/*
 * Handles a tap on an anchor list item by opening that anchor's room with the owning fragment's
 * activity, then recording two statistics events.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.callback.OnItemClickListener;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * Opens the room of the clicked anchor and records the click events.
 */
class AnchorItemClickListener implements OnItemClickListener {

    final LiveHallFragment owner;

    AnchorItemClickListener(LiveHallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, View v) {
        // Returns without entering a room or recording anything while the anchor list is still
        // null.
        if (owner.anchors == null || owner.anchors.size() < position) {
            return;
        }
        AppUtils.enterRoom(owner.getActivity(),
                owner.anchors.get(position));
        StatisticsUtil.recordEventWithLog("91122");
        StatisticsUtil.recordEventWithLog("91135");
    }
}
