/*
 * Reports a network error to the given Gson handler as a failure with code 500 and a fixed message
 * when run.
 */
package com.ixvavel.sixninexiu.common.net;

class GsonNetworkErrorRunnable implements Runnable {
    final GsonResponseHandler callback;

    GsonNetworkErrorRunnable(GsonResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onFailure(500, "网络错误");
    }
}
