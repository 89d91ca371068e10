/*
 * Maps a dynamic-list reply to a DynamicResultListCallback call with a status number, keeping a
 * usable list apart from a bad reply and from a device with no network.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

/**
 * 动态结果列表响应处理器2。
 *
 * 成功回调 (info,1)，其余 (null,3)；无网络时提示并回调 (null,2)。
 */
class ArtistDynamicResultHandler extends OkHttpJsonResponseHandler<DynamicResultInfo> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.DynamicResultListCallback callback;

    ArtistDynamicResultHandler(ZalvoTiaRequestApi owner, Callbacks.DynamicResultListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String rawJsonResponse, DynamicResultInfo datas) {
        // A body counts only if it parsed, has code 200 and carries data; a 200 reply with null
        // data still yields (null, 3).
        if (datas != null && datas.getCode() == 200 && datas.getData() != null) {
            callback.onDynamicList(datas, 1);
        } else {
            callback.onDynamicList(null, 3);
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        // The network check runs when the failure arrives, so a request that failed while online
        // reports 3, and only an offline device gets the toast.
        if (com.ixvavel.sixninexiu.common.util.NetworkUtils.isNetworkAvailable()) {
            callback.onDynamicList(null, 3);
        } else {
            com.ixvavel.sixninexiu.common.util.ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onDynamicList(null, 2);
        }
    }
}
