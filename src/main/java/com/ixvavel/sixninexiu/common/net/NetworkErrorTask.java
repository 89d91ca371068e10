package com.ixvavel.sixninexiu.common.net;

/**
 * Posted when the call fails with an IOException. Always reports code 500.
 */
class NetworkErrorTask implements Runnable {
    final JsonResponseHandler2 callback;

    NetworkErrorTask(JsonResponseHandler2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure(500,"网络错误");
    }
}
