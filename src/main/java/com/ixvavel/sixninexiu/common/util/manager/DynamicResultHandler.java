/*
 * Adapts an OkHttpJsonResponseHandler reply carrying DynamicResultInfo into one onDynamicResult
 * call on the stored callback. A response counts as valid only when it is non-null, has code 200
 * and has non-null data; it is then passed on with status 1. Failures are split by
 * NetworkUtils.isNetworkAvailable. With a network the callback gets null and 3; without one, a
 * no-network toast is shown first and the callback gets null and 2.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class DynamicResultHandler extends OkHttpJsonResponseHandler<DynamicResultInfo> {
    final ZalvoTiaRequestApi apiManager;
    final Callbacks.DynamicResultCallback callback;

    DynamicResultHandler(ZalvoTiaRequestApi apiManager, Callbacks.DynamicResultCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String msg, DynamicResultInfo response) {
        if (response == null || response.getCode() != 200 || response.getData() == null) {
            callback.onDynamicResult(null, 3);
        } else {
            callback.onDynamicResult(response, 1);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onDynamicResult(null, 3);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onDynamicResult(null, 2);

        }
    }
}
