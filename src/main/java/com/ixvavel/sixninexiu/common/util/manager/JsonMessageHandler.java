/*
 * Reads the code and message from a text reply. Code 200 calls back with 200 and any other code
 * shows a toast instead, so the callback fires only on success.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class JsonMessageHandler extends TextHttpResponseHandler {
    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeCallback callback;

    JsonMessageHandler(ZalvoTiaRequestApi owner, Callbacks.CodeCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        if (s != null) {
            int code;
            String msg;
            try {
                JSONObject object = new JSONObject(s);
                code = object.optInt("code");
                msg = object.optString("message");
                if (code == 200) {
                    callback.getData(200);
                } else {
                    // The server message is shown when present; when it is empty,
                    // ToastUtil2.getErrorMessage supplies text for the code.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil2.showToast(msg);
                    } else {
                        ToastUtil2.showToast(ToastUtil2.getErrorMessage(code));
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, with no toast and no callback.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        // Every failure shows the same connection-timeout toast, whatever its cause.
        ToastUtil2.showToast("连接超时");
    }
}
