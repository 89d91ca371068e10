/*
 * Delivers room background data to Callbacks.RoomBgCallback: onRoomBg with the data on a full
 * success, and onEmpty for any bad reply or failure. Every path checks the callback for null
 * before calling it.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseRoomBgBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class RoomBgHandler extends OkHttpJsonResponseHandler<BaseRoomBgBean> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.RoomBgCallback callback;

    RoomBgHandler(ZalvoTiaRequestApi manager, Callbacks.RoomBgCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String content, String msg, BaseRoomBgBean resultInfo) {
        // All four conditions must hold. For example, status 200 with a bean whose data is null
        // still goes to onEmpty.
        if (statusCode == 200 && resultInfo != null && this.callback != null && resultInfo.getData() != null) {
            this.callback.onRoomBg(resultInfo.getData());
        } else {
            Callbacks.RoomBgCallback roomBgCallback = this.callback;
            if (roomBgCallback != null) {
                roomBgCallback.onEmpty();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // onEmpty runs before the error toast. The toast is shown even when there is no callback.
        Callbacks.RoomBgCallback roomBgCallback = this.callback;
        if (roomBgCallback != null) {
            roomBgCallback.onEmpty();
        }
        ToastUtils2.showToast(error_msg);
    }
}
