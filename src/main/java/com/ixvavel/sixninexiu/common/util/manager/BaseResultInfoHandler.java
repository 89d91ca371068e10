/*
 * Hands any non-null BaseResultInfo to the base-result callback and leaves the code and message
 * for the caller to inspect. A null result and a failed request end here with no callback and no
 * toast.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

class BaseResultInfoHandler extends GsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner; final Callbacks.BaseResultCallback callback;
    BaseResultInfoHandler(ZalvoTiaRequestApi owner, Callbacks.BaseResultCallback callback) { this.owner = owner; this.callback = callback; }
    @Override
    public void onSuccess(int statusCode, String responseString, BaseResultInfo data) {
        if (data!=null){
            callback.onBaseResult(data);
        }
    }
    @Override
    public void onFailure(int statusCode, String responseString) {
    }
}
