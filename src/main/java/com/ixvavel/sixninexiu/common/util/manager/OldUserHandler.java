/*
 * Passes the old-user reply to onOldUser: the whole bean when it has code 200 and data, and null
 * for every other reply or failure.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.util.Log;

import com.ixvavel.sixninexiu.bean.OldUserBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

/**
 * 老用户响应处理器。
 *
 * 成功时先打一次调试 Log，code==200 且 data!=null 才回调 bean，其余 null。
 */
class OldUserHandler extends JsonResponseHandler<OldUserBean> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.OldUserCallback callback;

    OldUserHandler(ZalvoTiaRequestApi owner, Callbacks.OldUserCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, OldUserBean info) {
        // Logs the raw response at error level under the initEvents tag before any check, so the
        // bodies of rejected replies are logged too.
        Log.e("initEvents", "initEvents: " + responseString);
        if (info != null && info.getCode() == 200 && info.getData() != null) {
            callback.onOldUser(info);
        } else {
            callback.onOldUser(null);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        callback.onOldUser(null);
    }
}
