/*
 * Forwards a PassCheckBuyBean from an OkHttpJsonResponseHandler reply to a PassCheckBuyCallback.
 * Failures are ignored by an empty onFailure.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.PassCheckBuyBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class PassCheckBuyHandler extends OkHttpJsonResponseHandler<PassCheckBuyBean> {
    final ZalvoTiaRequestApi apiManager;
    final Callbacks.PassCheckBuyCallback callback;

    PassCheckBuyHandler(ZalvoTiaRequestApi apiManager, Callbacks.PassCheckBuyCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String msg, PassCheckBuyBean response) {
        // The bean is forwarded only when a callback exists, the bean is non-null and statusCode
        // is 200. Otherwise msg is shown as a toast and the callback is not called.
        if (callback!= null&&response!=null&&statusCode==200){
            callback.onPassCheck(response);
        }else {
            ToastUtils2.showToast(msg);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {

    }
}
