/*
 * Reads the code and message fields from a plain-text JSON reply and passes them to a
 * StatusMessageCallback. Transport failures and unparsable bodies are both reported as (0, null).
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 带网络提示的文本响应处理器。
 *
 * 失败时若网络不可用先提示无网络，再回调 (0, null)；成功时解析 JSONObject 回 (code, message)。
 */
class NetworkAwareTextHandler extends TextHttpResponseHandler {

    final ZalvoTiaRequestApi owner;
    final Callbacks.StatusMessageCallback callback;

    NetworkAwareTextHandler(ZalvoTiaRequestApi owner, Callbacks.StatusMessageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String rawJsonResponse, Throwable errorMsg) {
        // Either branch gives (0, null); the check only adds the no-network toast when offline.
        if (com.ixvavel.sixninexiu.common.util.NetworkUtils.isNetworkAvailable()) {
            callback.getData(0, null);
        } else {
            com.ixvavel.sixninexiu.common.util.ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.getData(0, null);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
        // A null body makes no callback at all, so the caller hears nothing in that case.
        if (rawJsonResponse != null) {
            try {
                JSONObject jsonObj = new JSONObject(rawJsonResponse);
                // optInt gives 0 when code is absent or not a number, so such a reply reaches the
                // callback with the same first value as a failure.
                int code = jsonObj.optInt("code");
                String message = jsonObj.optString("message");
                callback.getData(code, message);
            } catch (Exception e) {
                e.printStackTrace();
                callback.getData(0, null);
            }
        }
    }
}
