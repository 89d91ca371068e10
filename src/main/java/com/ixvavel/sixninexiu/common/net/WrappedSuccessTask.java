/*
 * Calls onSuccess on the ResponseDispatchRunnable's handler with the wrapper's status code and
 * body plus the given data. Unlike SuccessTask, it checks no result code first.
 */
package com.ixvavel.sixninexiu.common.net;

class WrappedSuccessTask implements Runnable {
    final ResponseDispatchRunnable wrapper;
    final Object data;

    WrappedSuccessTask(ResponseDispatchRunnable wrapper, Object data) {
        this.wrapper = wrapper;
        this.data = data;
    }

    @Override
    public void run() {
        wrapper.handler.onSuccess(wrapper.statusCode, wrapper.body, data);
    }
}
