/*
 * Reads an upload response as plain JSON text and reports its code and message to the listener.
 * Code 200 is passed on without a toast. Any other code is passed on and toasted with the server
 * message, or with a fixed upload-failed text. Unparseable JSON and transport failures report code
 * 0 with a null message and show that fixed text.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadCallback extends TextHttpResponseHandler {
    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeMessageCallback callback;

    ImageUploadCallback(ZalvoTiaRequestApi owner, Callbacks.CodeMessageCallback dataCallback) {
        this.owner = owner;
        this.callback = dataCallback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.callback.getData(0, null);
        ToastUtils.showToast("网络异常，上传图片失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // optInt gives 0 when "code" is missing or not numeric, so a body like
                // {"message":"x"} reports (0, "x") and toasts "x".
                int code = jsonObject.optInt("code");
                // optString gives an empty string, not null, when "message" is absent, which is
                // why the emptiness check below can fall back to the fixed text.
                String msg = jsonObject.optString("message");
                if (code == 200) {
                    this.callback.getData(200, msg);
                    return;
                }
                this.callback.getData(code, msg);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                } else {
                    ToastUtils.showToast("网络异常，上传图片失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.getData(0, null);
                ToastUtils.showToast("网络异常，上传图片失败");
            }
        }
    }
}
