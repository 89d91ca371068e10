/*
 * Passes the barrage list from a reply to Callbacks.BarrageListCallback, and shows the error
 * message as a toast when the request fails.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BarrageListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class BarrageListHandler extends OkHttpJsonResponseHandler<BarrageListBean> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.BarrageListCallback callback;

    BarrageListHandler(ZalvoTiaRequestApi manager, Callbacks.BarrageListCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String content, String msg, BarrageListBean resultInfo) {
        // A status other than 200, a null bean or a null callback drops the result silently. The
        // bean's data may still be null when it is passed on.
        if (statusCode != 200 || resultInfo == null || this.callback == null) {
            return;
        }
        this.callback.onBarrages(resultInfo.getData());
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // On failure the callback is not called, so a caller waiting on onBarrages gets no signal.
        ToastUtils2.showToast(error_msg);
    }
}
