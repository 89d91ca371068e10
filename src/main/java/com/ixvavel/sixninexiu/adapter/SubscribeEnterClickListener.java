/*
 * Tap handler for a subscribed anchor row that either enters the anchor's room or opens the
 * profile page. The status string is parsed as an int, so a non-numeric status throws
 * NumberFormatException before either branch runs.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.SubscribeAnchorInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class SubscribeEnterClickListener implements View.OnClickListener {
    final SubscribeAnchorAdapter adapter;
    final SubscribeAnchorInfo info;

    SubscribeEnterClickListener(SubscribeAnchorAdapter adapter, SubscribeAnchorInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // status 1: the anchor is live, enter the room; otherwise open the profile
        if (Integer.parseInt(info.getStatus()) != 1) {
            PersonalInforActivity.start(adapter.context,
                    true,
                    info.getFollowuid());
        } else {
            // The live flag is passed as 1 since this branch only runs for status 1.
            AppUtils.enterRoomWithInfo(adapter.context,
                    info.getRoomType(),
                    info.getRid(),
                    1,
                    info.getNickname());
        }

    }

}
