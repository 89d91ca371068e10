/*
 * Turns the JSON reply to a remind-info request into one onRemind call: the parsed object when its
 * code is 200, otherwise null. On failure it also calls onRemind(null), first showing a no-network
 * toast when the device is offline.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.InitRemindInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class InitRemindResponseHandler extends JsonResponseHandler<InitRemindInfo> {

    final ZalvoTiaRequestApi manager;
    final Callbacks.RemindInfoCallback callback;

    InitRemindResponseHandler(ZalvoTiaRequestApi manager, Callbacks.RemindInfoCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonData, InitRemindInfo response) {
        if (response != null && response.getCode() == 200) {
            callback.onRemind(response);
        } else {
            callback.onRemind(null);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        // Both branches pass null, so the caller hears back whether or not the device is online.
        // Only the toast depends on connectivity.
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onRemind(null);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onRemind(null);
        }
    }

}
