/*
 * Reports a failure with the fixed code 500, as it holds no Response to read a code from.
 */
package com.ixvavel.sixninexiu.common.net;

class RequestFailedRunnable implements Runnable {
    final GsonResponseHandler callback;

    RequestFailedRunnable(GsonResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onFailure(500, "网络请求失败!");
    }
}
