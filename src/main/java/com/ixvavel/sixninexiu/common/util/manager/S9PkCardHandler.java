/*
 * Delivers the inner data object of an S9 PK card reply to onS9Card, or null when the reply is
 * missing, rejected or lacks data, or when the request fails.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.S9PKCardDataBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

/**
 * S9PK卡片响应处理器。
 *
 * 成功且 code==200 且 data!=null 才回调 data，其余 null；失败照旧回调 null。
 */
class S9PkCardHandler extends JsonResponseHandler<S9PKCardDataBean> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.S9PKCardCallback callback;

    S9PkCardHandler(ZalvoTiaRequestApi owner, Callbacks.S9PKCardCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, S9PKCardDataBean info) {
        if (info != null && info.getCode() == 200 && info.getData() != null) {
            // The callback receives only the unwrapped data, never the wrapper bean or its code.
            callback.onS9Card(info.getData());
        } else {
            callback.onS9Card(null);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        callback.onS9Card(null);
    }
}
