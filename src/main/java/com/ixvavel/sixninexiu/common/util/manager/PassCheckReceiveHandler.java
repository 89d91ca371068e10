/*
 * Reduces a PassCheckReceiveBean reply to a single int status for a StatusCallback, so callers
 * never see the bean itself.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.PassCheckReceiveBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class PassCheckReceiveHandler extends OkHttpJsonResponseHandler<PassCheckReceiveBean> {
    final ZalvoTiaRequestApi apiManager;
    final Callbacks.StatusCallback callback;

    PassCheckReceiveHandler(ZalvoTiaRequestApi apiManager, Callbacks.StatusCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String msg, PassCheckReceiveBean response) {
        // 0 serves as the fallback: a null bean, null data or any onFailure all report 0. A real
        // status of 0 from the server therefore looks the same as these cases.
        if (response!=null&&response.getData()!=null){
            callback.getData(response.getData().getStatus());
        }else {
            callback.getData(0);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {
         callback.getData(0);
    }
}
