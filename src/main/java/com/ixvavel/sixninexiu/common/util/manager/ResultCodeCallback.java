/*
 * Passes the numeric "code" field, read straight from the raw response text, to the listener and
 * ignores the Gson-parsed bean. Transport failures and any exception while parsing report 0.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

import org.json.JSONObject;

class ResultCodeCallback extends GsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeCallback callback;

    ResultCodeCallback(ZalvoTiaRequestApi owner, Callbacks.CodeCallback dataCallback) {
        this.owner = owner;
        this.callback = dataCallback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, BaseResultInfo result) {
        if (responseString != null) {
            try {
                // The raw text is parsed again with org.json, so a body like {"code":301} yields
                // 301 whatever the bean holds. A body without a code yields 0.
                this.callback.getData(new JSONObject(responseString).optInt("code"));
            } catch (Exception e) {
                e.printStackTrace();
                this.callback.getData(0);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        this.callback.getData(0);
    }
}
