/*
 * Passes a BaseResultInfo response to BaseResultCallback, with the parsed result on success and
 * null on failure, so each of the two paths calls the callback once.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class ResultCallbackHandler extends JsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.BaseResultCallback callback;

    ResultCallbackHandler(ZalvoTiaRequestApi owner, Callbacks.BaseResultCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int i, String s, BaseResultInfo resultInfoBase) {
        // Both branches forward the same value; a null model reaches the callback as null.
        if (resultInfoBase != null) {
            callback.onBaseResult(resultInfoBase);
        } else {
            callback.onBaseResult(null);
        }
    }

    @Override
    public void onFailure(int i, String s) {
        // Callers get null for every failure; when offline, the no-network toast is shown first.
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onBaseResult(null);
        } else {
            ToastUtil2.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onBaseResult(null);
        }
    }
}
