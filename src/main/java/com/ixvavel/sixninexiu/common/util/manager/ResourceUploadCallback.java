/*
 * Reports the code and message from an upload JSON response to the listener, with no toast for
 * code 200 and a toast otherwise. The toast uses the server message when there is one, and a fixed
 * upload-failed text when it is empty, when the text is not valid JSON, or when the transport
 * fails. Those last two cases report code 0 with a null message.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ResourceUploadCallback extends TextHttpResponseHandler {
    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeMessageCallback callback;

    ResourceUploadCallback(ZalvoTiaRequestApi owner, Callbacks.CodeMessageCallback dataCallback) {
        this.owner = owner;
        this.callback = dataCallback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.callback.getData(0, null);
        ToastUtils.showToast("资料上传失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // A missing or non-numeric "code" becomes 0 through optInt, so it is treated as a
                // failure and never as a success.
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("message");
                if (code == 200) {
                    this.callback.getData(200, msg);
                    return;
                }
                // The listener is called before the toast; for example, a (500, "busy") call is
                // followed by a "busy" toast.
                this.callback.getData(code, msg);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                } else {
                    ToastUtils.showToast("资料上传失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.getData(0, null);
                ToastUtils.showToast("资料上传失败");
            }
        }
    }
}
