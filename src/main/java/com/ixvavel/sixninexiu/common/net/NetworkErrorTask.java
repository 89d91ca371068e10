/*
 * Runnable that calls onFailure on an OkHttpJsonResponseHandler with a fixed status 500 and a
 * fixed network-error message, ignoring any real response.
 */
package com.ixvavel.sixninexiu.common.net;

class NetworkErrorTask implements Runnable {
    final OkHttpJsonResponseHandler callback;

    NetworkErrorTask(OkHttpJsonResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure(500,"网络错误");
    }
}
