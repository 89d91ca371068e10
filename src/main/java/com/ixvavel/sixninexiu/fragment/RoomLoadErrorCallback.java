/*
 * Kotlin error callback for a room data load: it clears autoOpenPage, shows a failure toast, and,
 * when the fragment has a handler, posts a DelayedRefreshTask. The error code and message it
 * receives are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class RoomLoadErrorCallback implements Function2<Integer, String, Unit> {
    final LiveRoomFragment fragment;

    RoomLoadErrorCallback(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer integer, String s) {
        fragment.autoOpenPage = 0;
        ToastUtils.showToastWithContext(fragment.getActivity(), "房间数据获取失败");
        if (fragment.handler != null) {
            // The task is posted with a delay of 1000 ms; without a handler, nothing is scheduled.
            fragment.handler.postDelayed(new DelayedRefreshTask(this), 1000);
        }
        return null;
    }
}
