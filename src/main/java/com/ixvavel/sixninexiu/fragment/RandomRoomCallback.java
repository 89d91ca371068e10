/*
 * Handles the random room result for HomeHotFragment and enters the room given by
 * result.getData(), recording a statistics event first when type is 1.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.RandomRoomBean;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

final class RandomRoomCallback implements Callbacks.RandomRoomCallback {
    final HomeHotFragment owner;
    final int type;

    public final void onRandomRoom(RandomRoomBean result) {
        // A null result or an empty data string enters no room and records no event.
        if ((result != null) && (!TextUtils.isEmpty(result.getData()))) {
            if (type == 1) {
                StatisticsUtil.recordEventWithLog("999196");
            }
            Context context = owner.getContext();
            AppUtils.enterRoomWithInfo(context, 0, result.getData(), 0, "");
        }
    }


    RandomRoomCallback(HomeHotFragment obj, int param) {
        owner = obj;
        type = param;
    }
}
