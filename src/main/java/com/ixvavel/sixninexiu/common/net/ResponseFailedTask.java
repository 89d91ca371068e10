/*
 * Runnable that reports a response to OkHttpJsonResponseHandler.onFailure. The status is the HTTP
 * code from response.code(), and the message is a fixed request-failed text.
 */
package com.ixvavel.sixninexiu.common.net;

import okhttp3.Response;

class ResponseFailedTask implements Runnable {
    final OkHttpJsonResponseHandler callback;
    final Response response;

    ResponseFailedTask(OkHttpJsonResponseHandler callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onFailure(response.code(),"网络请求失败!");
    }
}
