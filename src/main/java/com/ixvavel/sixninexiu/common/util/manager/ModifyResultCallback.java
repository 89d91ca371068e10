/*
 * Interprets a modify request's JSON text response, reports its code and message to the listener
 * and toasts the outcome. Unlike the upload handlers, a 200 result also shows the server message
 * when there is one. A non-200 code shows that message or a fixed modify-failed text. Parse and
 * transport failures report code 0 with no message.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyResultCallback extends TextHttpResponseHandler {
    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeMessageCallback callback;

    ModifyResultCallback(ZalvoTiaRequestApi owner, Callbacks.CodeMessageCallback dataCallback) {
        this.owner = owner;
        this.callback = dataCallback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.callback.getData(0, null);
        ToastUtils.showToast("修改失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("message");
                // For example, {"code":200,"message":"ok"} calls the listener with (200, "ok") and
                // then toasts "ok"; with an empty message, no toast is shown.
                if (code == 200) {
                    this.callback.getData(200, msg);
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);
                        return;
                    }
                    return;
                }
                this.callback.getData(code, msg);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                } else {
                    ToastUtils.showToast("修改失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.getData(0, null);
                ToastUtils.showToast("修改失败");
            }
        }
    }
}
