/*
 * Runnable that calls the callback's onSuccess with the result's code plus the separately supplied
 * message and data, so a success can be delivered from a posted task.
 */
package com.ixvavel.sixninexiu.common.net;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

class SuccessRunnable implements Runnable {
    final GsonResponseHandler callback;
    final BaseResultInfo result;
    final String message;
    final Object data;

    SuccessRunnable(GsonResponseHandler callback, BaseResultInfo result, String message, Object data) {
        this.callback = callback;
        this.result = result;
        this.message = message;
        this.data = data;
    }

    @Override
    public void run() {
        this.callback.onSuccess(this.result.getCode(), this.message, this.data);
    }
}
