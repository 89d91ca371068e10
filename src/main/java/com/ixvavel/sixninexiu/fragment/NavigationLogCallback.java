/*
 * ARouter navigation callback for MbPlayLiveRoomFragment. Arrival and interruption only show a
 * toast naming the event. A missing route shows a toast asking the user to update and clears the
 * fragment's list.
 */
package com.ixvavel.sixninexiu.fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class NavigationLogCallback implements NavigationCallback {
    private final MbPlayLiveRoomFragment owner;

    @Override
    public void onArrival(Postcard postcard) {
        ToastUtils2.showToast("onArrival");
    }

    @Override
    public void onLost(Postcard postcard) {
        ToastUtils2.showToast("请更新官网最新版本开播");
        // The owner's list is cleared only when no route matches; onFound does nothing.
        owner.clearList();
    }

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onInterrupt(Postcard postcard) {
        ToastUtils2.showToast("onInterrupt");
    }

    NavigationLogCallback(MbPlayLiveRoomFragment owner) {
        this.owner = owner;
    }
}
