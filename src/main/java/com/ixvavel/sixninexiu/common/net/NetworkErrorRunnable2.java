package com.ixvavel.sixninexiu.common.net;

class NetworkErrorRunnable2 implements Runnable {
    final GsonResponseHandler callback;

    NetworkErrorRunnable2(GsonResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onFailure(500, "网络错误");
    }
}
