/*
 * Reports the dynamic result list through onDynamicList, passing an outcome code next to the bean.
 * Only a 200 reply with data delivers the bean. Every other path sends null, with 2 when offline
 * (after a toast) and 3 otherwise, so the caller can tell these cases apart by the code alone.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

/**
 * 动态结果流响应处理器。
 *
 * 成功回调 (info,1)，其余 (null,3)；无网络时提示并回调 (null,2)。
 */
class DynamicResultFeedHandler extends JsonResponseHandler<DynamicResultInfo> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.DynamicResultListCallback callback;

    DynamicResultFeedHandler(ZalvoTiaRequestApi owner, Callbacks.DynamicResultListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Uses the same outcome codes as ArtistDynamicResultHandler: 1 for code 200 with data, 3 for any
     * other success answer, including a null bean.
     */
    @Override
    public void onSuccess(int statusCode, String responseString, DynamicResultInfo datas) {
        if (datas != null && datas.getCode() == 200 && datas.getData() != null) {
            callback.onDynamicList(datas, 1);
        } else {
            callback.onDynamicList(null, 3);
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        // Connectivity is read when the failure arrives, not when the request was sent, so the
        // current network state decides between 2 and 3.
        if (com.ixvavel.sixninexiu.common.util.NetworkUtils.isNetworkAvailable()) {
            callback.onDynamicList(null, 3);
        } else {
            com.ixvavel.sixninexiu.common.util.ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onDynamicList(null, 2);
        }
    }
}
