/*
 * Calls onFailure on the ResponseDispatchRunnable's handler with the wrapper's status code and a
 * fixed request-failed message.
 */
package com.ixvavel.sixninexiu.common.net;

class WrappedRequestFailedTask implements Runnable {
    final ResponseDispatchRunnable wrapper;

    WrappedRequestFailedTask(ResponseDispatchRunnable wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.handler.onFailure(wrapper.statusCode, "网络请求失败!");
    }
}
