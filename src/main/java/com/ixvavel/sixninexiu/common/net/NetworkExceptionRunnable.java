/*
 * Runnable that, when run, reports a network-error failure with the response's HTTP status code to
 * a GsonResponseHandler, so it can be posted to another thread.
 */
package com.ixvavel.sixninexiu.common.net;

import okhttp3.Response;

class NetworkExceptionRunnable implements Runnable {
    final GsonResponseHandler callback;
    final Response response;

    NetworkExceptionRunnable(GsonResponseHandler callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        this.callback.onFailure(this.response.code(), "网络异常!请重试");
    }
}
