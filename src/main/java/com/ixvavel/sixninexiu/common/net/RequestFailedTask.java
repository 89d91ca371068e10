package com.ixvavel.sixninexiu.common.net;

/**
 * Posted when no Response arrives. Always reports code 500.
 */
class RequestFailedTask implements Runnable {
    final JsonResponseHandler2 callback;

    RequestFailedTask(JsonResponseHandler2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure(500,"网络请求失败!");
    }
}
