/*
 * Callback for a failed line switch in the live room. It sets the host's switching flag to true
 * and shows a network error toast through the application context, returning null where a Unit is
 * declared.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class NetworkSwitchFailListener implements Function2<Integer, String, Unit> {
    final LiveRoomFragment host;

    NetworkSwitchFailListener(LiveRoomFragment liveRoomFragment) {
        this.host = liveRoomFragment;
    }

    @Override
    public Unit invoke(Integer code, String errMsg) {
        this.host.switching = true;
        ToastUtils.showToastWithContext(AppGlobals.appContext, "网路异常，切换线路失败");
        return null;
    }
}
