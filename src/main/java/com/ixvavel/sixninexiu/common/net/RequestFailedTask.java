/*
 * Runnable that calls onFailure on an OkHttpJsonResponseHandler with a fixed status 500 and a
 * fixed request-failed message.
 */
package com.ixvavel.sixninexiu.common.net;

class RequestFailedTask implements Runnable {
    final OkHttpJsonResponseHandler callback;

    RequestFailedTask(OkHttpJsonResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure(500,"网络请求失败!");
    }
}
