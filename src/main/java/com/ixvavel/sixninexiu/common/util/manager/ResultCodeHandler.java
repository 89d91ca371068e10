/*
 * Forwards every outcome to the callback as a code and a text. Success sends the status code with
 * the parsed message, and failure sends the status code with the raw response text. The parsed
 * bean is never read.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class ResultCodeHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner; final Callbacks.ErrorCodeCallback callback;
    ResultCodeHandler(ZalvoTiaRequestApi owner, Callbacks.ErrorCodeCallback callback) { this.owner = owner; this.callback = callback; }
    @Override
    public void onSuccess(int statusCode, String responseString, String msg, BaseResultInfo bean) {
        callback.getData(statusCode, msg);
    }
    @Override
    public void onFailure(int statusCode, String responseString) {
        callback.getData(statusCode, responseString);
    }
}
