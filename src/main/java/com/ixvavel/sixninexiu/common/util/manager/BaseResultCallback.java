/*
 * Reduces a response to a code and message pair for the listener. On a parsed body it passes the
 * body's own code and message; on an unparsed body, a 0 code with a fixed failure text; on a
 * transport failure, the raw HTTP status and body.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

class BaseResultCallback extends GsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeMessageCallback callback;

    BaseResultCallback(ZalvoTiaRequestApi owner, Callbacks.CodeMessageCallback dataCallback) {
        this.owner = owner;
        this.callback = dataCallback;
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        // Here the listener receives the HTTP status, for example 404, rather than a code from the
        // body.
        this.callback.getData(statusCode, responseString);
    }

    @Override
    public void onSuccess(int statusCode, String responseString, BaseResultInfo result) {
        if (result != null) {
            this.callback.getData(result.getCode(), result.getMessage());
        } else {
            this.callback.getData(0, "网络请求失败");
        }
    }
}
