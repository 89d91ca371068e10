/*
 * Reduces the live task response to a boolean. It is true only for code 200 with data whose status
 * equals 2, and false for any other parsed outcome. A failed request gives no callback, so the
 * caller receives no answer in that case.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.LiveTaskBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class LiveTaskStatusHandler extends OkHttpJsonResponseHandler<LiveTaskBean> {
    final ZalvoTiaRequestApi owner; final Callbacks.BooleanCallback callback;
    LiveTaskStatusHandler(ZalvoTiaRequestApi owner, Callbacks.BooleanCallback callback) { this.owner = owner; this.callback = callback; }
    @Override
    public void onSuccess(int statusCode, String responseString, String msg, LiveTaskBean localData) {
        if (localData != null &&localData.getCode() == 200 && localData.getData() != null){
            callback.onResult(localData.getData().getStatus() == 2);
        }else {
            callback.onResult(false);
        }
    }
    @Override
    public void onFailure(int statusCode, String responseString) { }
}
