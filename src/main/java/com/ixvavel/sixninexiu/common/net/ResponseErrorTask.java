/*
 * Runnable that reports a response to OkHttpJsonResponseHandler.onFailure. The status is the HTTP
 * code from response.code(), and the message is a fixed retry text.
 */
package com.ixvavel.sixninexiu.common.net;

import okhttp3.Response;

class ResponseErrorTask implements Runnable {
    final OkHttpJsonResponseHandler callback;
    final Response response;

    ResponseErrorTask(OkHttpJsonResponseHandler callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onFailure(response.code(),"网络异常!请重试");
    }
}
