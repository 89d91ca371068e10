/*
 * Notifies the optional listener only when the HTTP status is 200, passing that status. Any other
 * status, and any transport failure, produces no call at all, so callers cannot wait on this
 * listener to learn of a failure.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class CodeSuccessCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeCallback callback;

    CodeSuccessCallback(ZalvoTiaRequestApi owner, Callbacks.CodeCallback dataCallback) {
        this.owner = owner;
        this.callback = dataCallback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String rawJsonResponse, BaseResultInfo result) {
        if (statusCode == 200 && this.callback != null) {
            this.callback.getData(statusCode);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
    }
}
